// Stand-in for the measurement SDK's client (zzff): b runs a queued call; there is no measurement service here.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.util.DefaultClock;

public class zzff {
    public final DefaultClock b = (DefaultClock) DefaultClock.getInstance();
    public long e;

    public void b(Runnable call) {
        call.run();
    }
}
