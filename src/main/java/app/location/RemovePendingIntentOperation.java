/*
 * Sends the service a zzbc with first argument 2 and this PendingIntent in the fourth slot, after
 * a connection check. Unlike the listener and callback removals, it looks nothing up locally and
 * takes no lock, so every call sends a request.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzav;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzi;

public final class RemovePendingIntentOperation extends LocationOperation {
	public final PendingIntent intent;

	public RemovePendingIntentOperation(GoogleApiClient googleApiClient, PendingIntent intent) {
		super(googleApiClient);
		this.intent = intent;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzaz locationClient = (zzaz) anyClient;
		OperationCallback operationCallback = new OperationCallback(this);
		zzav listenerManager = locationClient.f;
		zzi serviceClient = (zzi) listenerManager.a.target;
		serviceClient.checkConnected();
		// The OperationCallback inside the zzbc passes any Status the service returns on to this
		// operation.
		listenerManager.a.getLocationService()
			.Y(
				new zzbc(2, null, null, this.intent, null, operationCallback));
	}
}
