// Stand-in for a Google Mobile Ads SDK internal (ads.zzelk): a task posted after an ad loaded.
package com.google.android.gms.internal.ads;

public final class zzelk implements Runnable {
    public final Object callback;

    public zzelk(Object callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
