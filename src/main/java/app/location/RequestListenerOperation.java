/*
 * Registers a LocationListener for a LocationRequest. The listener goes into a ListenerHolder on
 * the Looper from zzbj.a(). Then a on locationClient.f receives the unwrapped request, the holder
 * and an OperationCallback wrapping this operation.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestListenerOperation extends LocationOperation {
	public final LocationRequest request;
	public final LocationListener listener;

	public RequestListenerOperation(GoogleApiClient googleApiClient, LocationRequest request, LocationListener listener) {
		super(googleApiClient);
		this.request = request;
		this.listener = listener;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		OperationCallback operationCallback = new OperationCallback(this);
		// The caller cannot choose a looper here; RequestLooperListenerOperation is the variant
		// that accepts one.
		ListenerHolder listenerHolder = ListenerHolders.createListenerHolder(listener, zzbj.a(),
				"LocationListener");
		LocationRequest locationRequest = this.request;
		// This lock is on the same object the callback and looper-listener requests lock, so these
		// registrations run one at a time.
		synchronized (locationClient.f) {
			locationClient.f.a(locationRequest, listenerHolder, operationCallback);
		}
	}
}
