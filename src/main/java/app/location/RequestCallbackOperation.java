/*
 * Registers a LocationCallback. zzba.N wraps the request, and the callback goes into a
 * ListenerHolder bound to a Looper. Both are then passed, with an OperationCallback wrapping this
 * operation, to b on locationClient.f.
 */
package app.location;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

public final class RequestCallbackOperation extends LocationOperation {
	public final LocationRequest request;
	public final LocationCallback callback;
	public final Looper looper;

	public RequestCallbackOperation(GoogleApiClient googleApiClient, LocationRequest request,
									LocationCallback callback, Looper looper) {
		super(googleApiClient);
		this.request = request;
		this.callback = callback;
		this.looper = looper;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		OperationCallback operationCallback = new OperationCallback(this);
		zzba requestWrapper = zzba.N(this.request);
		LocationCallback locationCallback = this.callback;
		Looper looper = this.looper;
		// A null looper falls back to the Looper from zzbj.a(); the holder delivers notifications
		// on whichever looper it receives.
		ListenerHolder listenerHolder =
				ListenerHolders.createListenerHolder(
						locationCallback, looper == null ? zzbj.a() : looper, "LocationCallback");
		// Locking locationClient.f orders this call with the listener request operations, which
		// lock the same object.
		synchronized (locationClient.f) {
			locationClient.f.b(requestWrapper, listenerHolder, operationCallback);
		}
	}
}
