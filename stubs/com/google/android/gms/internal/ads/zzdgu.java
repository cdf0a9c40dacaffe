// Stand-in for a Google Mobile Ads SDK internal (ads.zzdgu): a native ad being built: request configuration and listener.
package com.google.android.gms.internal.ads;

public class zzdgu {
    public final B3_2.Config config = new B3_2.Config();
    public final zzfaw listener = new zzfaw();

    public B3_2.Config a() {
        return config;
    }

    public zzfaw b() {
        return listener;
    }
}
