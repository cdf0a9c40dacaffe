/*
 * A LocationCallback notifier whose notifyListener ignores its argument, so handing it to a
 * ListenerHolder runs no callback code.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class CallbackNoOpNotifier implements ListenerHolder.Notifier<LocationCallback> {
	@Override
	public final void notifyListener(LocationCallback locationCallback) {
		// Nothing is delivered to the callback.
	}
}
