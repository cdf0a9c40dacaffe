// Stand-in for a Google Play services base internal (composite sign-in client state): lock, pending flag, results and the callbacks they go to.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class F_2 {
    public final Lock m = new ReentrantLock();
    public boolean l;
    public ConnectionResult k;
    public ConnectionResult j;
    public Bundle i;
    public zabu b;
    public Callbacks e;

    public void i() {
    }

    public interface Callbacks {
        void onConnectionSuspended(int cause);
    }
}
