// Stand-in for a measurement SDK call (R8-renamed j) queued on the client; with no measurement service its receiver gets an empty answer.
package com.google.android.gms.internal.measurement;

public final class j implements Runnable {
    private final zzcs receiver;

    public j(zzff service, String name, zzcs receiver, int kind) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.zzb(new android.os.Bundle());
    }
}
