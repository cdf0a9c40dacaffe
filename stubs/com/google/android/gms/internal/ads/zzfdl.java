// Stand-in for a Google Mobile Ads SDK internal (ads.zzfdl): logs a load failure.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzfdl {
    public static void b(String where, int code, Throwable throwable) {
        Log.w("Ads", where + " " + code, throwable);
    }
}
