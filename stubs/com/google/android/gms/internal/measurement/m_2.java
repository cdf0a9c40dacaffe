// Stand-in for a measurement SDK call (R8-renamed m_2) queued on the client; with no measurement service its receiver gets an empty answer.
package com.google.android.gms.internal.measurement;

public final class m_2 implements Runnable {
    private final zzcs receiver;

    public m_2(zzff service, zzcs receiver, int kind) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.zzb(new android.os.Bundle());
    }
}
