// Stand-in for a Play services location internal (internal.location.zzah): the callback the location service reports a
// call's status to (a); this base ignores it.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.Status;

public abstract class zzah {
    public void a(Status status) {
    }
}
