// Stand-in for a Play services location internal (internal.location.zzaz): the location API's client. Connected once its
// service is set (zzi); f manages its listeners and reaches the service through a broker that targets this client.
package com.google.android.gms.internal.location;

import ads.adapter.AdListenerAdapter;
import com.google.android.gms.common.api.Api;

public class zzaz extends zzi implements Api.AnyClient {
    public final zzav f = new zzav(new AdListenerAdapter(0, this));
}
