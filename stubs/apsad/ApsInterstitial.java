// Stand-in for the Amazon APS SDK interstitial ad (ApsAdInterstitial): its ad and the app's listener.
package apsad;

import listener.ApsAdListener;

public class ApsInterstitial {
    public ApsAdListener listener;
    public final ApsAd ad = new ApsAd();

    public ApsInterstitial(ApsAdListener listener) {
        this.listener = listener;
    }

    public static ApsAd adOf(ApsInterstitial interstitial) {
        return interstitial.ad;
    }
}
