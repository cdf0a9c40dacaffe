// Stand-in for an AppLovin SDK internal used by the app's merged runnables: a1_2 (ad view controller; its deferred call does nothing here).
package com.applovin.impl;

import android.app.Activity;

public class a1_2 {
    public static void b(a1_2 controller, com.applovin.impl.adview.a_2 adView, Activity activity, String text) {
    }
}
