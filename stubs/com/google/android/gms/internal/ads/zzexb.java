// Stand-in for a Google Mobile Ads SDK internal (ads.zzexb): the app-open ad loader.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzexb {
    public Object j;
    public Executor b = Runnable::run;
    public zzexr d = new zzexr();
    public final zzfbg.Slot e = new zzfbg.Slot();
    public zzfhp h = new zzfhp();

    public q3_2 c(S5 request) {
        return new q3_2(new zzcnx());
    }
}
