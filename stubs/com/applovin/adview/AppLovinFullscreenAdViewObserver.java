// Stand-in for an AppLovin SDK internal used by the app's merged runnables: AppLovinFullscreenAdViewObserver.
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {
}
