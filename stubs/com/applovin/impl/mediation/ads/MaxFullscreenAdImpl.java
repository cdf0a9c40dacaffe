// Stand-in for an AppLovin SDK internal used by the app's merged runnables: MaxFullscreenAdImpl (its deferred calls do nothing here).
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;

public class MaxFullscreenAdImpl {
    public static void g(MaxFullscreenAdImpl ad, Activity activity, Context context, com.applovin.impl.h state) {
    }

    public static void d(MaxFullscreenAdImpl ad, String text, String text2, Activity activity) {
    }
}
