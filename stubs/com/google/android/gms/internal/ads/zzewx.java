// Stand-in for a Google Mobile Ads SDK internal (ads.zzewx): a task posted after an ad failed to load.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class zzewx implements Runnable {
    public zzewx(Object callback, zze error) {
    }

    @Override
    public void run() {
    }
}
