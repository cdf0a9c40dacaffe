// Stand-in for a Google Play services location internal (location.zzbg): gives the location service.
package com.google.android.gms.internal.location;

import android.os.DeadObjectException;

public interface zzbg {
    zzam getLocationService() throws DeadObjectException;
}
