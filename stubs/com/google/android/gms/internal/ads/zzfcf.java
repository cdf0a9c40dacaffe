// Stand-in for a Google Mobile Ads SDK internal (ads.zzfcf): an ad response's parameters.
package com.google.android.gms.internal.ads;

public final class zzfcf {
}
