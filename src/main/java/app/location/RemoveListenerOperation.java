/*
 * Unregisters a LocationListener the same way RemoveCallbackOperation handles callbacks, but it
 * uses the tag "LocationListener" and the table in listenerManager.d. It removes the transport,
 * clears its holder, and then sends the service a zzbc with first argument 2, the transport in the
 * third slot and an OperationCallback wrapping this operation.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzav;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzi;
import com.google.android.gms.location.LocationListener;

public final class RemoveListenerOperation extends LocationOperation {
	public final LocationListener listener;

	public RemoveListenerOperation(GoogleApiClient googleApiClient, LocationListener listener) {
		super(googleApiClient);
		this.listener = listener;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		ListenerHolder.ListenerKey listenerKey = ListenerHolders.createListenerKey(this.listener, "LocationListener");
		OperationCallback operationCallback = new OperationCallback(this);
		zzav listenerManager = locationClient.f;
		zzi serviceClient = (zzi) listenerManager.a.target;
		serviceClient.checkConnected();
		// Removing and sending under d's lock means concurrent removals of one listener send at
		// most one request; a key with no entry sends nothing.
		synchronized (listenerManager.d) {
			LocationListenerTransport transport = listenerManager.d.remove(listenerKey);
			if (transport != null) {
				synchronized (transport) {
					ListenerHolder listenerHolder = transport.listenerHolder;
					listenerHolder.clear();
				}
				listenerManager.a.getLocationService()
					.Y(
						new zzbc(2, null, transport, null, null, operationCallback));
			}
		}
	}
}
