// Stand-in for a Google Play services location internal (location.zzi): the location client, which hands out its service once connected.
package com.google.android.gms.internal.location;

import android.os.DeadObjectException;

public class zzi {
    public zzam service;

    public void checkConnected() {
        if (service == null) throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }

    public zzam getService() throws DeadObjectException {
        checkConnected();
        return service;
    }
}
