// Stand-in for the AppLovin MAX SDK (MaxAdView, a banner): loadAd() shows a plain "Ad" placeholder
// and then tells the revenue listener of the impression, as the network would (revenue 0, unpaid).
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String id = attrs == null ? null : attrs.getAttributeValue("http://schemas.applovin.com/android/1.0", "adUnitId");
        adUnitId = id == null ? "" : id;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(new MaxAd() {
                    public MaxAdFormat getFormat() { return MaxAdFormat.BANNER; }
                    public String getAdUnitId() { return adUnitId; }
                    public String getNetworkName() { return "AppLovin"; }
                    public double getRevenue() { return 0.0; }
                });
            }
        });
    }
}
