// Stand-in for a Google Mobile Ads SDK internal (ads.zzelk): a task posted after an ad loaded.
package com.google.android.gms.internal.ads;

public final class zzelk implements Runnable {
    public zzelk(Object callback) {
    }

    @Override
    public void run() {
    }
}
