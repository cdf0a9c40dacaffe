/*
 * Passes a Location to the service through O1 after a connection check. It then calls f with
 * Status.RESULT_SUCCESS itself instead of handing an OperationCallback to the service.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzav;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzi;

public final class SetMockLocationOperation extends LocationOperation {
	public final Location location;

	public SetMockLocationOperation(GoogleApiClient googleApiClient, Location location) {
		super(googleApiClient);
		this.location = location;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzav listenerManager = ((zzaz) anyClient).f;
		zzi serviceClient = (zzi) listenerManager.a.target;
		serviceClient.checkConnected();
		listenerManager.a.getLocationService().O1(this.location);
		// This line runs only if O1 returns normally; a RemoteException from O1 leaves j before f
		// is called.
		f(Status.RESULT_SUCCESS);
	}
}
