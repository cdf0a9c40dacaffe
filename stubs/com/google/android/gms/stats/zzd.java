// Stand-in for a Play services stats internal (zzd): a no-argument callback.
package com.google.android.gms.stats;

public interface zzd {
    void run();
}
