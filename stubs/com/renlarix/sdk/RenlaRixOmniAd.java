// Stand-in for the renlarix ad SDK's omni ad: the load-failure callback only records the error.
package com.renlarix.sdk;

public class RenlaRixOmniAd {
    public String lastError;

    public static void i(RenlaRixOmniAd ad, String error) {
        ad.lastError = error;
    }
}
