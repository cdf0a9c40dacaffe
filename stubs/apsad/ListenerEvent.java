// Stand-in for the Amazon APS SDK listener event: code 0..7 = clicked, closed, error, failed to load, loaded, open, impression, video completed.
package apsad;

import listener.ApsAdListener;

public final class ListenerEvent implements Runnable {
    public final ApsAdDispatcher dispatcher;
    public final ApsAd ad;
    public final int code;

    public ListenerEvent(ApsAdDispatcher dispatcher, ApsAd ad, int code) {
        this.dispatcher = dispatcher;
        this.ad = ad;
        this.code = code;
    }

    @Override
    public void run() {
        ApsAdListener l = dispatcher.listener;
        if (l == null) return;
        switch (code) {
            case 0: l.onAdClicked(ad); break;
            case 1: l.onAdClosed(ad); break;
            case 2: l.onAdError(ad); break;
            case 3: l.onAdFailedToLoad(ad); break;
            case 4: l.onAdLoaded(ad); break;
            case 5: l.onAdOpen(ad); break;
            case 6: l.onImpressionFired(ad); break;
            default: l.onVideoCompleted(ad);
        }
    }
}
