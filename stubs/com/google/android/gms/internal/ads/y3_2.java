// Stand-in for a Google Mobile Ads SDK internal (ads.y3_2): a built ad's component.
package com.google.android.gms.internal.ads;

public final class y3_2 {
    public final zzdeu ad = new zzdeu();

    public zzdeu d() {
        return ad;
    }
}
