// Stand-in for a Google Mobile Ads SDK internal (ads.M1_2): a feature flag and its value.
package com.google.android.gms.internal.ads;

public final class M1_2 {
    public Object value;

    public M1_2(Object value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
