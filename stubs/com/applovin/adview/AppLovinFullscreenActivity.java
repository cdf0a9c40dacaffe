// Stand-in for the AppLovin SDK's AppLovinFullscreenActivity: its deferred calls (MultiTaskRunnable 13/14) do nothing here.
package com.applovin.adview;

import android.app.Activity;
import com.applovin.impl.h2;

public class AppLovinFullscreenActivity extends Activity {
    public static void c(AppLovinFullscreenActivity activity, Long delay) {
    }

    public static void a(AppLovinFullscreenActivity activity, h2 presenter) {
    }
}
