// Stand-in for a Google Mobile Ads SDK internal (ads.internal.util.zze): the SDK's log.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    public static void zzb(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
