// Stand-in for Firebase's DefaultHeartBeatController: what its factory hands it.
package heartbeat;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.Executor;

public class HeartbeatTracker {
    public final Context context;
    public final String persistenceKey;
    public final Set<?> consumers;
    public final Object userAgentProvider;
    public final Executor executor;

    public HeartbeatTracker(Context context, String persistenceKey, Set<?> consumers, Object userAgentProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
