// Stand-in for a Google Mobile Ads SDK internal (ads.zzfhm): a load tracker that reports when done.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class zzfhm {
    public final zzfhp reporter;
    private zzfhb builder;

    public zzfhm(zzfhp reporter) {
        this.reporter = reporter;
    }

    public void g(String responseInfo) {
    }

    public void e(String adUnit) {
    }

    public void c(zze error) {
    }

    public void a(zzfhb builder) {
        this.builder = builder;
    }

    public void h() {
        reporter.b(builder.zzm());
    }
}
