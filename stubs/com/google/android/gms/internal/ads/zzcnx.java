// Stand-in for a Google Mobile Ads SDK internal (ads.zzcnx): an app-open ad being built, with its listener.
package com.google.android.gms.internal.ads;

public class zzcnx extends B3_2 {
    public final zzfaw listener = new zzfaw();

    public zzfaw zzc() {
        return listener;
    }
}
