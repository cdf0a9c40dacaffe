// Stand-in for a Play services location internal (location.zzaz): the base of a LocationCallback's transport to the service.
package com.google.android.gms.location;

public class zzaz {
}
