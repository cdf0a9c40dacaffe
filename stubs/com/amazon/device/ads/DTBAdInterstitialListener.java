// Stand-in for the Amazon DTB SDK interstitial listener (com.amazon.device.ads.DTBAdInterstitialListener).
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdInterstitialListener {
    void onAdClicked(View view);
    void onAdClosed(View view);
    void onAdError(View view);
    void onAdFailed(View view);
    void onAdLeftApplication(View view);
    void onAdLoaded(View view);
    void onAdOpen(View view);
    void onImpressionFired(View view);
    void onVideoCompleted(View view);
}
