package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.zzaz;

/**
 * Keeps the holder so removal can clear it before telling the service.
 */
public final class RemoveCallbackResult extends zzaz {

	public final ListenerHolder listenerHolder;

	public RemoveCallbackResult(ListenerHolder listenerHolder) {
		this.listenerHolder = listenerHolder;
	}

}
