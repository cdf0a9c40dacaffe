// Stand-in for an AppLovin SDK internal used by the app's merged runnables: adview.a_2 (ad view controller; its deferred calls do nothing here).
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void a(a_2 controller, MotionEvent event) {
    }

    public static void t(a_2 controller, WebView webView) {
    }

    public static void p(a_2 controller, AppLovinAd ad) {
    }
}
