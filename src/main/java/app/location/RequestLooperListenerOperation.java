/*
 * Registers a LocationListener like RequestListenerOperation does, but the caller may supply the
 * Looper that the holder delivers on. The unwrapped request, the holder and an OperationCallback
 * wrapping this operation go to a on locationClient.f under its lock.
 */
package app.location;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestLooperListenerOperation extends LocationOperation {
	public final LocationRequest request;
	public final LocationListener listener;
	public final Looper looper;

	public RequestLooperListenerOperation(GoogleApiClient googleApiClient, LocationRequest request,
										  LocationListener listener, Looper looper) {
		super(googleApiClient);
		this.request = request;
		this.listener = listener;
		this.looper = looper;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		OperationCallback operationCallback = new OperationCallback(this);
		Looper looper = this.looper;
		// Example: a null looper uses zzbj.a(), which makes this behave exactly like
		// RequestListenerOperation.
		ListenerHolder listenerHolder = ListenerHolders.createListenerHolder(
				this.listener, looper == null ? zzbj.a() : looper, "LocationListener");
		LocationRequest locationRequest = this.request;
		synchronized (locationClient.f) {
			// The request passes unwrapped here, while RequestCallbackOperation first wraps it
			// with zzba.N.
			locationClient.f.a(locationRequest, listenerHolder, operationCallback);
		}
	}
}
