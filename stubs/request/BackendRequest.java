// Stand-in for datatransport's CctTransportBackend.HttpRequest: URL, body and optional API key.
package request;

public class BackendRequest {
    public final Object url;
    public final Object body;
    public final Object apiKey;

    public BackendRequest(Object url, Object body, Object apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
