// Stand-in for Ktor's HttpResponse: its headers.
package http;

import java.util.Map;

public class HttpResponse {
    public final Map<String, String> headers;

    public HttpResponse(Map<String, String> headers) {
        this.headers = headers;
    }
}
