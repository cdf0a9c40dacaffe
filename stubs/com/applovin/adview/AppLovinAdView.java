// Stand-in for an AppLovin SDK internal used by the app's merged runnables: AppLovinAdView, a plain view.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
