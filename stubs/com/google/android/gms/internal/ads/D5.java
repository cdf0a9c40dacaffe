// Stand-in for a Google Mobile Ads SDK internal (ads.D5): a load callback (and a listener of a built ad).
package com.google.android.gms.internal.ads;

public class D5 extends zzelf {
    public D5(int kind, Object target) {
    }
}
