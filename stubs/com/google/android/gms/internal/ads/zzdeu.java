// Stand-in for a Google Mobile Ads SDK internal (ads.zzdeu): a loaded interstitial ad.
package com.google.android.gms.internal.ads;

public class zzdeu extends zzcqv {
}
