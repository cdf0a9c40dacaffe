// Stand-in for Firebase's DefaultHeartBeatController, built from what its factory hands it (nothing is kept).
package heartbeat;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.Executor;

public class HeartbeatTracker {
    public HeartbeatTracker(Context context, String persistenceKey, Set<?> consumers, Object userAgentProvider, Executor executor) {
    }
}
