// Stand-in for a Google Mobile Ads SDK internal (ads.zzezw): the interstitial ad loader.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzezw {
    public Object i;
    public Executor b = Runnable::run;
    public zzekq d = new zzekq();
    public zzfaw e = new zzfaw();
    public zzfhp g = new zzfhp();
}
