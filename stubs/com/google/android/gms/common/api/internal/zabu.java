// Stand-in for a Google Play services base internal (api.internal.zabu): connection callbacks of a client.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public interface zabu {
    void e(int cause);
    void h(Bundle bundle);
    void k(ConnectionResult result);
}
