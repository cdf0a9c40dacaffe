// Stand-in for a Google Mobile Ads SDK internal (ads.zzdog): a loaded rewarded ad.
package com.google.android.gms.internal.ads;

public class zzdog extends zzcqv {
}
