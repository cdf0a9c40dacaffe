// Stand-in for an AppLovin SDK internal used by the app's merged runnables: AppLovinAdViewDisplayErrorCode.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
