// Stand-in for a Google Mobile Ads SDK internal (ads.zzcqv): a loaded ad: its listener configuration, response info and ad unit.
package com.google.android.gms.internal.ads;

public class zzcqv {
    public final Holder g = new Holder();
    public final Info a = new Info();
    public final Info f = new Info();

    public static final class Holder {
        public final zzdac a = new zzdac();
    }

    public static final class Info {
        public String a;
        public String b;
    }
}
