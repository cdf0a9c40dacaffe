package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.zzbc;

/**
 * A LocationListener's transport to the service, made when the listener is registered.
 * Keeps the listener's holder so removing the listener can clear it.
 */
public final class LocationListenerTransport extends zzbc {

	public final ListenerHolder listenerHolder;

	public LocationListenerTransport(ListenerHolder listenerHolder) {
		this.listenerHolder = listenerHolder;
	}

}
