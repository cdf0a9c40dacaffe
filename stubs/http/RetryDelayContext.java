// Stand-in for Ktor's HttpRequestRetry DelayContext: the response that asked for the retry (or null).
package http;

public class RetryDelayContext {
    public final HttpResponse response;

    public RetryDelayContext(HttpResponse response) {
        this.response = response;
    }
}
