// Stand-in for datatransport's MetadataBackendRegistry (built from the app context and backend config).
package backend;

import android.content.Context;

public class TransportBackend {
    public TransportBackend(Context context, BackendConfig config) {
    }
}
