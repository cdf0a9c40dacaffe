package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.zzaz;

/**
 * A LocationCallback's transport to the service, made when the callback is registered.
 * Keeps the holder so removal can clear it before telling the service.
 */
public final class LocationCallbackTransport extends zzaz {

	public final ListenerHolder listenerHolder;

	public LocationCallbackTransport(ListenerHolder listenerHolder) {
		this.listenerHolder = listenerHolder;
	}

}
