// Stand-in for a Google Analytics for Firebase measurement internal (measurement.internal.zzio): the measurement service and its logger's levels.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzio {
    public final Logger i = new Logger();

    public static void k(Logger logger) {
        if (logger == null) throw new IllegalStateException("Component not created");
    }

    public static final class Logger {
        public final zzhc f = new zzhc(Log.ERROR), g = new zzhc(Log.ERROR), h = new zzhc(Log.ERROR);
        public final zzhc i = new zzhc(Log.WARN), j = new zzhc(Log.WARN), k = new zzhc(Log.WARN);
        public final zzhc l = new zzhc(Log.INFO), m = new zzhc(Log.DEBUG), n = new zzhc(Log.VERBOSE);
    }
}
