// Stand-in for Play services' DefaultClock (wall-clock time).
package com.google.android.gms.common.util;

public class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
