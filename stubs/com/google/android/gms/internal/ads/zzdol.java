// Stand-in for a Google Mobile Ads SDK internal (ads.zzdol): a rewarded ad being built, with its listener.
package com.google.android.gms.internal.ads;

public class zzdol extends B3_2 {
    public final zzfaw listener = new zzfaw();

    public zzfaw a() {
        return listener;
    }
}
