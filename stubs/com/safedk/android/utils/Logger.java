// Stand-in for SafeDK's injected logger (com.safedk.android.utils.Logger): writes to logcat.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
