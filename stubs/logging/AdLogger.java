// Stand-in for the Amazon DTB SDK log (DtbLog.error).
package logging;

import android.util.Log;

public final class AdLogger {
    public static void logError(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
