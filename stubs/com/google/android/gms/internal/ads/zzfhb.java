// Stand-in for a Google Mobile Ads SDK internal (ads.zzfhb): a load report being built.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class zzfhb {
    private boolean success;

    public void d(String responseInfo) {
    }

    public void k(String adUnit) {
    }

    public void e(boolean success) {
        this.success = success;
    }

    public void g(zze error) {
    }

    public void b(Throwable throwable) {
    }

    public zzfhf zzm() {
        return new zzfhf(success);
    }
}
