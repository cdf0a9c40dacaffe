// Stand-in for a Google Analytics for Firebase measurement internal (measurement.internal.zzhc): one log level of the measurement logger.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzhc {
    private final int priority;

    public zzhc(int priority) {
        this.priority = priority;
    }

    public void a(String msg) {
        Log.println(priority, "FA", msg);
    }

    public void b(Object p1, String msg) {
        Log.println(priority, "FA", msg + ", " + p1);
    }

    public void c(Object p1, Object p2, String msg) {
        Log.println(priority, "FA", msg + ", " + p1 + ", " + p2);
    }

    public void d(String msg, Object p1, Object p2, Object p3) {
        Log.println(priority, "FA", msg + ", " + p1 + ", " + p2 + ", " + p3);
    }
}
