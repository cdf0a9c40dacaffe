// Stand-in for an AppLovin SDK internal used by the app's merged runnables: h2 (fullscreen ad presenter; its deferred call does nothing here).
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;

public class h2 {
    public static void e(h2 presenter, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
    }
}
