// Stand-in for the Amazon APS SDK ad listener (com.amazon.aps.ads.listeners.ApsAdListener).
package listener;

import apsad.ApsAd;

public interface ApsAdListener {
    void onAdClicked(ApsAd ad);
    void onAdClosed(ApsAd ad);
    void onAdError(ApsAd ad);
    void onAdFailedToLoad(ApsAd ad);
    void onAdLoaded(ApsAd ad);
    void onAdOpen(ApsAd ad);
    void onImpressionFired(ApsAd ad);
    void onVideoCompleted(ApsAd ad);
}
