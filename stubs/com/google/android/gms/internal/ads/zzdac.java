// Stand-in for a Google Mobile Ads SDK internal (ads.zzdac): an ad's listener configuration.
package com.google.android.gms.internal.ads;

public final class zzdac {
    public final zzdaf a = new zzdaf();
}
