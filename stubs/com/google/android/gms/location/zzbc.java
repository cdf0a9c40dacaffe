// Stand-in for a Play services location internal (location.zzbc): the base of a LocationListener's transport to the service.
package com.google.android.gms.location;

public class zzbc {
}
