// Stand-in for a Google Mobile Ads SDK internal (ads.zzfbg): the rewarded ad loader.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzfbg {
    public Executor b = Runnable::run;
    public zzfaw d = new zzfaw();
    public final Slot e = new Slot();
    public zzfhp g = new zzfhp();

    public Object b(X5 request) {
        return new q3_2(new zzdol());
    }

    public static final class Slot {
        public Object ad;

        public Object zzd() {
            return ad;
        }
    }
}
