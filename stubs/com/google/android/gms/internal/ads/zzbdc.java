// Stand-in for a Google Mobile Ads SDK internal (ads.zzbdc): the feature flags of ad loading (listener wiring, failure logs).
package com.google.android.gms.internal.ads;

public final class zzbdc {
    public static final M1_2 t8 = new M1_2(true);
    public static final M1_2 u8 = new M1_2(true);
    public static final M1_2 V5 = new M1_2(true);
}
