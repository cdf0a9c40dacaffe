// Stand-in for a measurement SDK call (R8-renamed n) queued on the client; with no measurement service its receiver gets an empty answer.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class n implements Runnable {
    private final zzcs receiver;

    public n(zzff service, String a, String b, boolean flag, zzcs receiver) {
        this.receiver = receiver;
    }

    public n(zzff service, String a, String b, Bundle params, boolean flag) {
        this.receiver = null;
    }

    @Override
    public void run() {
        if (receiver != null) receiver.zzb(new Bundle());
    }
}
