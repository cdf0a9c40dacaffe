// Stand-in for a Google Analytics for Firebase measurement internal (measurement.zzr): logs an event at a level.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void logEvent(int level, String name, List<Object> params, boolean flag1, boolean flag2);
}
