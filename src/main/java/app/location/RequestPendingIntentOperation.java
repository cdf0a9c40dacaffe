/*
 * Sends a LocationRequest with a PendingIntent straight to the location service after a connection
 * check. zzba.N wraps the request, and it travels in a zzbc whose first argument is 1, with the
 * intent in the fourth slot and an OperationCallback wrapping this operation last.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzi;
import com.google.android.gms.location.LocationRequest;

public final class RequestPendingIntentOperation extends LocationOperation {
	public final LocationRequest request;
	public final PendingIntent intent;

	public RequestPendingIntentOperation(GoogleApiClient googleApiClient, LocationRequest request, PendingIntent intent) {
		super(googleApiClient);
		this.request = request;
		this.intent = intent;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		OperationCallback operationCallback = new OperationCallback(this);
		zzi serviceClient = (zzi) locationClient.f.a.target;
		serviceClient.checkConnected();
		zzam locationService = locationClient.f.a.getLocationService();
		zzba requestWrapper = zzba.N(this.request);
		// No local table or lock is involved, so each run sends a fresh request;
		// RemovePendingIntentOperation builds the same zzbc shape with 2 and no request.
		locationService.Y(new zzbc(1, requestWrapper, null, this.intent, null, operationCallback));
	}
}
