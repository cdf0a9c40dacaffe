// Stand-in for a Google Mobile Ads SDK internal (ads.zzdfy): an interstitial ad being built: request configuration and listener.
package com.google.android.gms.internal.ads;

public class zzdfy extends zzdgu {
}
