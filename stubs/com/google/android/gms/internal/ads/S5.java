// Stand-in for a Google Mobile Ads SDK internal (ads.S5): an app-open ad request.
package com.google.android.gms.internal.ads;

public final class S5 {
}
