// Stand-in for Google Analytics for Firebase's log-event task, posted to the measurement worker.
package analytics;

import android.os.Bundle;
import android.util.Log;

public final class LogEventTask implements Runnable {
    private final String origin;
    private final String name;

    public LogEventTask(Object client, String origin, String name, Bundle params) {
        this.origin = origin;
        this.name = name;
    }

    @Override
    public void run() {
        Log.d("FA", "Logging event " + origin + ":" + name);
    }
}
