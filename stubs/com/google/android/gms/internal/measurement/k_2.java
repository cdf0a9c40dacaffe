// Stand-in for a measurement SDK call (R8-renamed k_2) queued on the client; no measurement service answers here.
package com.google.android.gms.internal.measurement;

public final class k_2 implements Runnable {
    public k_2(zzff service, String value, int kind) {
    }

    @Override
    public void run() {
    }
}
