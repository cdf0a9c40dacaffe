// Stand-in for a Google Mobile Ads SDK internal (ads.zzezt): a task posted after an ad loaded.
package com.google.android.gms.internal.ads;

public final class zzezt implements Runnable {
    public zzezt(Object callback) {
    }

    @Override
    public void run() {
    }
}
