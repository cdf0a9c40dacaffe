// Stand-in for a Google Mobile Ads SDK internal (ads.zzezt): a task posted after an ad loaded.
package com.google.android.gms.internal.ads;

public final class zzezt implements Runnable {
    public final Object callback;

    public zzezt(Object callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
