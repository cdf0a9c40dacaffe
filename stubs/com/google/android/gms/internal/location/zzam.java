// Stand-in for a Google Play services location internal (location.zzam): the fused-location service interface.
// It keeps each call's argument in calls, reports status to the call's callback, or throws failure when one is set.
package com.google.android.gms.internal.location;

import android.location.Location;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;

public class zzam {
    public final List<Object> calls = new ArrayList<>();
    public Status status = Status.RESULT_SUCCESS;
    public RemoteException failure;

    public void Y(zzbc update) throws RemoteException {
        answer(update, update.result);
    }

    public void zzp(boolean mockMode) throws RemoteException {
        answer(mockMode, null);
    }

    public void O1(Location location) throws RemoteException {
        answer(location, null);
    }

    public void J0(zzah callback) throws RemoteException {
        answer(callback, callback);
    }

    private void answer(Object argument, zzah callback) throws RemoteException {
        if (failure != null) throw failure;
        calls.add(argument);
        if (callback != null) callback.a(status);
    }
}
