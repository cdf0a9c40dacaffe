// Stand-in for Ktor's HttpRequestBuilder: its headers.
package http;

public class HttpRequestBuilder {
    public final HeadersBuilder headers = new HeadersBuilder();
}
