// Stand-in for a Google Mobile Ads SDK internal (ads.X5): a rewarded ad request.
package com.google.android.gms.internal.ads;

public final class X5 {
}
