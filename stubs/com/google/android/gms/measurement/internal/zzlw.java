// Stand-in for a Google Analytics for Firebase measurement internal (measurement.internal.zzlw): the client that logs events.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.util.Log;

public class zzlw {
    public void F(String origin, String name, Bundle params, boolean flag1, boolean flag2, long time) {
        Log.d("FA", "Logging event " + origin + ":" + name + " " + params);
    }
}
