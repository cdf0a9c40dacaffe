package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzav;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzi;

/**
 * Asks the service to deliver the locations it has batched (flushLocations): it sends only the
 * callback, and the service's answer is the result.
 */
public final class FlushLocationsOperation extends LocationOperation {
	public FlushLocationsOperation(GoogleApiClient googleApiClient) {
		super(googleApiClient);
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		OperationCallback operationCallback = new OperationCallback(this);
		zzav listenerManager = locationClient.f;
		zzi serviceClient = (zzi) listenerManager.a.target;
		serviceClient.checkConnected();
		// The result is delivered later through the callback, not within this call.
		listenerManager.a.getLocationService().J0(operationCallback);
	}
}
