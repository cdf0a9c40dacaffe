// Stand-in for firebase-common's DefaultUserAgentPublisher (library versions joined into a user agent).
package versions;

import java.util.Set;

public final class ItemPublisher {
    public final Set<?> items;
    public final ItemRegistry registry;

    public ItemPublisher(Set<?> items, ItemRegistry registry) {
        this.items = items;
        this.registry = registry;
    }
}
