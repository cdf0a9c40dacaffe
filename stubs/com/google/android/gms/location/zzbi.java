// Stand-in for a Play services location internal (location.zzbi, BaseImplementation.ApiMethodImpl for LocationServices.API):
// a pending Status result; run calls j on the API client, f sets the result once, c makes the failed one (await's timeout).
package com.google.android.gms.location;

import android.os.RemoteException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class zzbi {
    private final CountDownLatch done = new CountDownLatch(1);
    private Result result;

    public zzbi(Api api, GoogleApiClient client) {
    }

    public abstract Result c(Status status);

    public abstract void j(Api.AnyClient client) throws RemoteException;

    public final void f(Result result) {
        synchronized (done) {
            if (this.result != null) return;
            this.result = result;
        }
        done.countDown();
    }

    public final void run(Api.AnyClient client) {
        try {
            j(client);
        } catch (RemoteException e) {
            f(c(new Status(8, e.getLocalizedMessage())));
        }
    }

    public final Result await(long time, TimeUnit unit) {
        try {
            if (!done.await(time, unit)) f(c(Status.RESULT_TIMEOUT));
        } catch (InterruptedException e) {
            f(c(Status.RESULT_INTERRUPTED));
        }
        synchronized (done) {
            return result;
        }
    }
}
