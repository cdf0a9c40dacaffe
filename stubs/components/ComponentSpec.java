// Stand-in for Firebase components' Component (a named factory with its interfaces, dependencies and events).
package components;

import java.util.Set;

public final class ComponentSpec {
    public final String name;
    public final Set<?> providedInterfaces;
    public final Set<?> dependencies;
    public final int instantiation;
    public final int type;
    public final RequestHandler handler;
    public final Set<?> publishedEvents;

    public ComponentSpec(String name, Set<?> providedInterfaces, Set<?> dependencies, int instantiation, int type, RequestHandler handler, Set<?> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.handler = handler;
        this.publishedEvents = publishedEvents;
    }
}
