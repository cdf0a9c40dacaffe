// Stand-in for datatransport's Logging: tagged messages to the Android log.
package logging;

import android.util.Log;

public final class TransportLog {
    public static void e(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    public static void d(Object arg, String tag, String format) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }
}
