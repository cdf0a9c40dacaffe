// Stand-in for a Google Mobile Ads SDK internal (ads.internal.zzg): a banner render callback.
package com.google.android.gms.ads.internal;

import android.view.View;

public interface zzg {
    void zza(View view);
    void zzb();
    void zzc();
}
