// Stand-in for a Play services location internal (internal.location.zzav): the location client's listener manager. It keeps
// the transports of the registered listeners (d) and callbacks (f) by key, the mock-mode flag (c), and reaches the service
// through a; a and b register a listener or a callback with the service (operation 1).
package com.google.android.gms.internal.location;

import ads.adapter.AdListenerAdapter;
import android.os.RemoteException;
import app.location.LocationCallbackTransport;
import app.location.LocationListenerTransport;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;
import java.util.HashMap;
import java.util.Map;

public final class zzav {
    public final AdListenerAdapter a;
    public boolean c;
    public final Map<ListenerHolder.ListenerKey, LocationListenerTransport> d = new HashMap<>();
    public final Map<ListenerHolder.ListenerKey, LocationCallbackTransport> f = new HashMap<>();

    public zzav(AdListenerAdapter a) {
        this.a = a;
    }

    public void a(LocationRequest request, ListenerHolder holder, zzah result) throws RemoteException {
        ((zzi) a.target).checkConnected();
        LocationListenerTransport transport;
        synchronized (d) {
            transport = d.computeIfAbsent(holder.getListenerKey(), key -> new LocationListenerTransport(holder));
        }
        a.getLocationService().Y(new zzbc(1, zzba.N(request), transport, null, null, result));
    }

    public void b(zzba request, ListenerHolder holder, zzah result) throws RemoteException {
        ((zzi) a.target).checkConnected();
        LocationCallbackTransport transport;
        synchronized (f) {
            transport = f.computeIfAbsent(holder.getListenerKey(), key -> new LocationCallbackTransport(holder));
        }
        a.getLocationService().Y(new zzbc(1, request, null, null, transport, result));
    }
}
