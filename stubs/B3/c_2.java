// Stand-in for Ktor's HttpResponse (R8-renamed B3.c): its headers.
package B3;

import java.util.Map;

public class c_2 {
    public final Map<String, String> headers;

    public c_2(Map<String, String> headers) {
        this.headers = headers;
    }
}
