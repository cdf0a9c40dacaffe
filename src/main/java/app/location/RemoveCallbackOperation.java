/*
 * Unregisters a LocationCallback. It builds the callback's listener key, removes the matching
 * transport from listenerManager.f, and clears that transport's holder. It then sends the service
 * a zzbc with first argument 2, the transport in the fifth slot and an OperationCallback wrapping
 * this operation. A Status the service returns through that OperationCallback is passed on to this
 * operation.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzi;
import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.internal.location.zzav;

public final class RemoveCallbackOperation extends LocationOperation {
	public final LocationCallback callback;

	public RemoveCallbackOperation(GoogleApiClient googleApiClient, LocationCallback callback) {
		super(googleApiClient);
		this.callback = callback;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		// The key pairs the callback with the tag "LocationCallback"; keys with the same listener
		// and tag compare equal, which lets remove find the entry.
		ListenerHolder.ListenerKey listenerKey = ListenerHolders.createListenerKey(this.callback, "LocationCallback");
		OperationCallback operationCallback = new OperationCallback(this);
		zzav listenerManager = locationClient.f;
		zzi serviceClient = (zzi) listenerManager.a.target;
		serviceClient.checkConnected();
		// The remove and the send share one lock, so two removals of the same callback can't both
		// obtain the transport; the later one gets null and sends nothing.
		synchronized (listenerManager.f) {
			LocationCallbackTransport transport = listenerManager.f.remove(listenerKey);
			if (transport != null) {
				synchronized (transport) {
					ListenerHolder listenerHolder = transport.listenerHolder;
					listenerHolder.clear();
				}
				listenerManager.a.getLocationService()
					.Y(
						new zzbc(2, null, null, null, transport, operationCallback));
			}
		}
	}
}
