// Stand-in for a Play services location internal (internal.location.zzbj): the looper updates go to when none is given.
package com.google.android.gms.internal.location;

import android.os.Looper;

public final class zzbj {
    public static Looper a() {
        return Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    }
}
