// Stand-in for datatransport's CctTransportBackend.HttpResponse (built from status code, redirect URL and next-request wait).
package com.google.android.gms.internal.ads;

import java.net.URL;

public class Vb {
    public Vb(int code, URL redirectUrl, long nextRequestMillis) {
    }
}
