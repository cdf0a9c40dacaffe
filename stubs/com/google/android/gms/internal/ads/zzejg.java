// Stand-in for a Google Mobile Ads SDK internal (ads.zzejg): the ad component builder.
package com.google.android.gms.internal.ads;

public final class zzejg {
    public final Builder a = new Builder();

    public static final class Builder {
        public y3_2 c(zzcrl config, E5 events) {
            return new y3_2();
        }
    }
}
