/*
 * Carries one Location. When a ListenerHolder runs this notifier, it passes that same stored
 * Location to the holder's LocationListener through onLocationChanged.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationChangedNotifier implements ListenerHolder.Notifier<LocationListener> {
	public final Location location;
	public LocationChangedNotifier(Location location) {
		this.location = location;
	}

	@Override
	public final void notifyListener(LocationListener locationListener) {
		locationListener.onLocationChanged(this.location);
	}
}
