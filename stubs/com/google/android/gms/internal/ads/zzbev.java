// Stand-in for a Google Mobile Ads SDK internal (ads.zzbev): the flag for reporting through a tracker (off).
package com.google.android.gms.internal.ads;

public final class zzbev {
    public static final M1_2 c = new M1_2(false);
}
