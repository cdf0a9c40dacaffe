// Stand-in for a Google Play services stats internal (stats.zze), a marker interface.
package com.google.android.gms.internal.stats;

public interface zze {
}
