// Stand-in for a Google Mobile Ads SDK internal (ads.zzfdp): builds a load error from a failure.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class zzfdp {
    public static zze b(Throwable throwable, Object request) {
        return new zze(0, String.valueOf(throwable.getMessage()));
    }
}
