// Stand-in for a Play services location internal (internal.location.zzba): a LocationRequest as the service takes it.
package com.google.android.gms.internal.location;

import com.google.android.gms.location.LocationRequest;

public final class zzba {
    public final LocationRequest request;

    private zzba(LocationRequest request) {
        this.request = request;
    }

    public static zzba N(LocationRequest request) {
        return new zzba(request);
    }
}
