// Stand-in for a Google Mobile Ads SDK internal (ads.zzfbt): an ad request's parameters.
package com.google.android.gms.internal.ads;

public final class zzfbt {
}
