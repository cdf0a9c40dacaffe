// Stand-in for the renlarix ad SDK's rewarded ad: the load-failure callback does nothing.
package com.renlarix.sdk;

public class RenlaRixRewardedAd {
    public static void d(RenlaRixRewardedAd ad, String error) {
    }
}
