// Stand-in for datatransport's CctTransportBackend.HttpResponse (status code, redirect URL, next-request wait).
package com.google.android.gms.internal.ads;

import java.net.URL;

public class Vb {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public Vb(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
