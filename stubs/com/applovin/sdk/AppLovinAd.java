// Stand-in for an AppLovin SDK internal used by the app's merged runnables: AppLovinAd.
package com.applovin.sdk;

public interface AppLovinAd {
}
