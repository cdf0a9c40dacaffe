// Stand-in for Ktor's HeadersBuilder (R8-renamed K.a): g is appendAll(name, values).
package K;

import http.StringValuesBuilderImpl;
import java.util.List;

public class a_2 extends StringValuesBuilderImpl {
    public void g(String name, List<String> list) {
        appendAll(name, list);
    }
}
