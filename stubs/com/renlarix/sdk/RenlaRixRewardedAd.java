// Stand-in for the renlarix ad SDK's rewarded ad: the load-failure callback only records the error.
package com.renlarix.sdk;

public class RenlaRixRewardedAd {
    public String lastError;

    public static void d(RenlaRixRewardedAd ad, String error) {
        ad.lastError = error;
    }
}
