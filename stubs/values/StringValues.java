// Stand-in for Ktor's StringValues: read-only names with their values.
package values;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StringValues {
    private final Map<String, List<String>> values;

    public StringValues(Map<String, List<String>> values) {
        this.values = values;
    }

    public Set<String> names() {
        return values.keySet();
    }
}
