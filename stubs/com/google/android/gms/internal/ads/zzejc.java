// Stand-in for a Google Mobile Ads SDK internal (ads.zzejc): the holder of a built ad's listener.
package com.google.android.gms.internal.ads;

public final class zzejc {
    public D5 a;
}
