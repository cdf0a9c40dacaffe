// Stand-in for the renlarix ad SDK's omni ad: the load-failure callback does nothing.
package com.renlarix.sdk;

public class RenlaRixOmniAd {
    public static void i(RenlaRixOmniAd ad, String error) {
    }
}
