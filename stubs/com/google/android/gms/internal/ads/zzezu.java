// Stand-in for a Google Mobile Ads SDK internal (ads.zzezu): a task posted after an ad loaded.
package com.google.android.gms.internal.ads;

public final class zzezu implements Runnable {
    public zzezu(Object callback) {
    }

    @Override
    public void run() {
    }
}
