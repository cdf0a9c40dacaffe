// Stand-in for a Google Mobile Ads SDK internal (ads.internal.client.zzbd): reads feature flags.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.M1_2;

public final class zzbd {
    private static final zzbd FLAGS = new zzbd();

    public static zzbd zzc() {
        return FLAGS;
    }

    public Object a(M1_2 flag) {
        return flag.value;
    }
}
