// Stand-in for the renlarix ad SDK's interstitial ad: the load-failure callback does nothing.
package com.renlarix.sdk;

public class RenlaRixInterstitialAd {
    public static void e(RenlaRixInterstitialAd ad, String error) {
    }
}
