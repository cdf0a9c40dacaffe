// Stand-in for a Google Mobile Ads SDK internal (ads.zzelf): the load callback the app's ad object registers: the loaded ad, or a failure.
package com.google.android.gms.internal.ads;

public class zzelf {
    public Object ad;
    public boolean failed;

    public void f(Object ad) {
        this.ad = ad;
    }

    public void zza() {
        failed = true;
    }
}
