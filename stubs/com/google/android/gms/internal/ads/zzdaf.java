// Stand-in for a Google Mobile Ads SDK internal (ads.zzdaf): the listeners an ad reports to.
package com.google.android.gms.internal.ads;

public final class zzdaf {
    public zzekq b;
    public zzexr d;
    public zzfaw e;
}
