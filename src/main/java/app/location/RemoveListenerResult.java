package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.zzbc;

/**
 * Keeps the listener's holder so removing the listener can clear it.
 */
public final class RemoveListenerResult extends zzbc {

	public final ListenerHolder listenerHolder;

	public RemoveListenerResult(ListenerHolder listenerHolder) {
		this.listenerHolder = listenerHolder;
	}

}
