// Stand-in for a Google Mobile Ads SDK internal (ads.B3_2): an ad being built: its request configuration.
package com.google.android.gms.internal.ads;

public class B3_2 {
    public final Config config = new Config();

    public Config zzb() {
        return config;
    }

    public static final class Config {
        public Object l;
        public final Events f = new Events();
    }

    public static final class Events {
        public void zzh() {
        }
    }
}
