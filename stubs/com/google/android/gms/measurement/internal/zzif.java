// Stand-in for a Google Analytics for Firebase measurement internal (measurement.internal.zzif): a component of the measurement service.
package com.google.android.gms.measurement.internal;

public class zzif extends measurement.ServiceComponent {
}
