/*
 * Behaves exactly like CallbackNoOpNotifier: a LocationCallback notifier whose notifyListener
 * ignores its argument and runs no callback code.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class CallbackNoOpNotifierAlt implements ListenerHolder.Notifier<LocationCallback> {
	@Override
	public final void notifyListener(LocationCallback locationCallback) {
		// Nothing is delivered to the callback.
	}
}
