// Stand-in for a Google Mobile Ads SDK internal (ads.zzfaw): an ad's event listener: load errors, metadata changes.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class zzfaw {
    public zze error;

    public void P(zze error) {
        this.error = error;
    }

    public void zzt() {
    }

    public void onAdMetadataChanged() {
    }
}
