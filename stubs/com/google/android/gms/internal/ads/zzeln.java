// Stand-in for a Google Mobile Ads SDK internal (ads.zzeln): the native ad loader.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzeln {
    public final Executors b = new Executors();
    public final Listeners d = new Listeners();
    public zzfhp e = new zzfhp();

    public static final class Executors {
        public Executor a() {
            return Runnable::run;
        }
    }

    public static final class Listeners {
        public zzekq b = new zzekq();
    }
}
