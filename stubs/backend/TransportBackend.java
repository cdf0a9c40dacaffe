// Stand-in for datatransport's MetadataBackendRegistry (built from the app context and backend config).
package backend;

import android.content.Context;

public class TransportBackend {
    public final Context context;
    public final BackendConfig config;

    public TransportBackend(Context context, BackendConfig config) {
        this.context = context;
        this.config = config;
    }
}
