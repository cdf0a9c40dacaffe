// Stand-in for a Google Mobile Ads SDK internal (ads.E5): the events of an ad being built.
package com.google.android.gms.internal.ads;

public final class E5 {
    public E5(D5 listener, Object unused) {
    }
}
