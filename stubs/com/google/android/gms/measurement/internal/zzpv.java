// Stand-in for a Google Analytics for Firebase measurement internal (measurement.internal.zzpv): the service's worker and its logging service.
package com.google.android.gms.measurement.internal;

public class zzpv {
    public zzio l_2;
    private final Worker worker = new Worker();

    public Worker i() {
        return worker;
    }

    public static final class Worker {
        public void F(Runnable task) {
            task.run();
        }
    }
}
