// Stand-in for a Google Mobile Ads SDK internal (ads.zzfhb): a load report being built.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class zzfhb {
    private boolean success;
    private Object error;
    private String adUnit;

    public void d(String responseInfo) {
    }

    public void k(String adUnit) {
        this.adUnit = adUnit;
    }

    public void e(boolean success) {
        this.success = success;
    }

    public void g(zze error) {
        this.error = error;
    }

    public void b(Throwable throwable) {
        if (error == null) error = throwable;
    }

    public zzfhf zzm() {
        return new zzfhf(success, error, adUnit);
    }
}
