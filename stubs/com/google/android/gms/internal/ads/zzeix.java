// Stand-in for a Google Mobile Ads SDK internal (ads.zzeix): the banner renderer, with its component builder.
package com.google.android.gms.internal.ads;

public final class zzeix {
    public final zzejg d = new zzejg();
}
