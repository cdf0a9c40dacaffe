// Stand-in for Play services' LocationCallback (the callback form of location updates).
package com.google.android.gms.location;

public abstract class LocationCallback {
}
