// Stand-in for the retried function of datatransport's CCT upload (request in, response out).
package retries;

import com.google.android.gms.internal.ads.Vb;
import java.io.IOException;
import request.BackendRequest;

public interface RetryableRequest {
    Vb send(BackendRequest request) throws IOException;
}
