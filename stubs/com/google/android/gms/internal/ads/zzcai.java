// Stand-in for a Google Mobile Ads SDK internal (ads.zzcai): the callback that receives a rendered ad.
package com.google.android.gms.internal.ads;

public class zzcai {
    public Object ad;

    public void zzc(Object ad) {
        this.ad = ad;
    }
}
