// Stand-in for Ktor's HttpRequestData (url and the timeout capability).
package http;

public class RequestData {
    public final String url;
    private final Object timeoutSettings;

    public RequestData(String url, Object timeoutSettings) {
        this.url = url;
        this.timeoutSettings = timeoutSettings;
    }

    public Object timeoutSettings() {
        return timeoutSettings;
    }
}
