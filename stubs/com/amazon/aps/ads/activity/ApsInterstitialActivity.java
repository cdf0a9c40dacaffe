// Stand-in for the Amazon APS SDK's ApsInterstitialActivity: b holds the ad view, b() closes the ad, c() tells whether it is closing, updateCloseButton() shows the close button.
package com.amazon.aps.ads.activity;

import android.app.Activity;
import android.view.View;
import java.lang.ref.WeakReference;

public class ApsInterstitialActivity extends Activity {
    public WeakReference<?> b;

    public void b() {
        finish();
    }

    public void updateCloseButton() {
        View close = findViewById(2131296789);
        if (close != null) close.setVisibility(View.VISIBLE);
    }

    public boolean c() {
        return isFinishing();
    }
}
