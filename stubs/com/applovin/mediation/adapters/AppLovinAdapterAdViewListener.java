// Stand-in for the AppLovin mediation adapter's AppLovinAdapterAdViewListener: its deferred call does nothing here.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
