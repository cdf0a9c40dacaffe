// Stand-in for a Google Mobile Ads SDK internal (ads.q3_2): a built ad's component.
package com.google.android.gms.internal.ads;

public final class q3_2 {
    public final B3_2 ad;

    public q3_2(B3_2 ad) {
        this.ad = ad;
    }

    public B3_2 d() {
        return ad;
    }

    public Object zzh() {
        return ad;
    }
}
