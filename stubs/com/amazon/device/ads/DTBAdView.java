// Stand-in for the Amazon APS SDK's DTBAdView: a plain view with no MRAID controller here.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    public DTBAdView(Context context) {
        super(context);
    }

    public DTBAdMRAIDController getController() {
        return null;
    }
}
