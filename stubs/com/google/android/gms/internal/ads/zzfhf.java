// Stand-in for a Google Mobile Ads SDK internal (ads.zzfhf): a finished load report.
package com.google.android.gms.internal.ads;

public final class zzfhf {
    public final boolean success;
    public final Object error;
    public final String adUnit;

    public zzfhf(boolean success, Object error, String adUnit) {
        this.success = success;
        this.error = error;
        this.adUnit = adUnit;
    }
}
