// Stand-in for a Google Mobile Ads SDK internal (ads.zzfhf): a finished load report.
package com.google.android.gms.internal.ads;

public final class zzfhf {
    public final boolean success;

    public zzfhf(boolean success) {
        this.success = success;
    }
}
