// Stand-in for a measurement SDK call (R8-renamed i) queued on the client; with no measurement service its receiver gets an empty answer.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class i implements Runnable {
    private final zzcs receiver;

    public i(zzff service, String a, String b, zzcs receiver, int kind) {
        this.receiver = receiver;
    }

    public i(zzff service, String a, String b, Bundle params, int kind) {
        this.receiver = null;
    }

    @Override
    public void run() {
        if (receiver != null) receiver.zzb(new Bundle());
    }
}
