// Stand-in for an AppLovin SDK internal (nativeAd.b_2, native ad loader): its deferred call does nothing here.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 loader, AppLovinNativeAdImpl ad) {
    }
}
