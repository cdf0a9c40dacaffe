// Stand-in for Play services' LocationRequest (what updates are asked for); no setting of it is read here.
package com.google.android.gms.location;

public final class LocationRequest {
}
