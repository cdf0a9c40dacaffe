// Stand-in for the Amazon APS SDK's AdsLogger: errors go to the Android log.
package adlogging;

import android.util.Log;

public final class AdsLogger {
    public static void logError(int level, int category, String message, Throwable error) {
        Log.e("APS", message, error);
    }
}
