// Stand-in for a Google Mobile Ads SDK internal (ads.zzcrl): the configuration an ad is built from.
package com.google.android.gms.internal.ads;

public final class zzcrl {
    public zzcrl(zzfcf response, zzfbt request, Object unused) {
    }
}
