// Stand-in for a Google Mobile Ads SDK internal (ads.zzcai): the callback that receives a rendered ad.
package com.google.android.gms.internal.ads;

public class zzcai {
    public void zzc(Object ad) {
    }
}
