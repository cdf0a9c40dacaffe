/*
 * Passes the enabled flag to the service through zzp after a connection check. It records the flag
 * in listenerManager.c and then calls f with Status.RESULT_SUCCESS itself.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzav;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzi;

public final class SetMockModeOperation extends LocationOperation {
	public final boolean enabled;

	public SetMockModeOperation(GoogleApiClient googleApiClient, boolean enabled) {
		super(googleApiClient);
		this.enabled = enabled;
	}

	@Override
	public final void j(Api.AnyClient anyClient) throws RemoteException {
		zzav listenerManager = ((zzaz) anyClient).f;
		zzi serviceClient = (zzi) listenerManager.a.target;
		serviceClient.checkConnected();
		listenerManager.a.getLocationService().zzp(this.enabled);
		// The flag is stored only after zzp returns, so a RemoteException leaves c at its old
		// value and skips f.
		listenerManager.c = this.enabled;

		f(Status.RESULT_SUCCESS);
	}

}
