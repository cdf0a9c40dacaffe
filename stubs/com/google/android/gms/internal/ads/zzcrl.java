// Stand-in for a Google Mobile Ads SDK internal (ads.zzcrl): the configuration an ad is built from.
package com.google.android.gms.internal.ads;

public final class zzcrl {
    public final zzfcf response;
    public final zzfbt request;

    public zzcrl(zzfcf response, zzfbt request, Object unused) {
        this.response = response;
        this.request = request;
    }
}
