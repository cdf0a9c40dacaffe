// Stand-in for the renlarix ad SDK's interstitial ad: the load-failure callback only records the error.
package com.renlarix.sdk;

public class RenlaRixInterstitialAd {
    public String lastError;

    public static void e(RenlaRixInterstitialAd ad, String error) {
        ad.lastError = error;
    }
}
