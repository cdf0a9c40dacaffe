// Stand-in for a Google Mobile Ads SDK internal (ads.zzfhp): the load reporter.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class zzfhp {
    public final List<zzfhf> reports = new ArrayList<>();

    public void b(zzfhf report) {
        reports.add(report);
    }
}
