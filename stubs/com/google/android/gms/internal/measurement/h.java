// Stand-in for a measurement SDK call (R8-renamed h) queued on the client; no measurement service answers here.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class h implements Runnable {
    public h(zzff service, Bundle bundle, int kind) {
    }

    @Override
    public void run() {
    }
}
