// Stand-in for Ktor's StringValuesBuilderImpl: names with their lists of values, in insertion order.
package http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StringValuesBuilderImpl {
    public final Map<String, List<String>> values = new LinkedHashMap<>();

    public java.util.Set<Map.Entry<String, List<String>>> entries() {
        return values.entrySet();
    }

    public List<String> getAll(String name) {
        return values.get(name);
    }

    public void appendAll(String name, Iterable<String> more) {
        List<String> list = values.get(name);
        if (list == null) values.put(name, list = new ArrayList<>());
        for (String v : more) list.add(v);
    }
}
