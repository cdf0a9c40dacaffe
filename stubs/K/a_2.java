// Stand-in for Ktor's HeadersBuilder (R8-renamed K.a): g is appendAll(name, values).
package K;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public final Map<String, List<String>> values = new LinkedHashMap<>();

    public void g(String name, List<String> list) {
        values.computeIfAbsent(name, k -> new ArrayList<>()).addAll(list);
    }
}
