// Stand-in for a Google Mobile Ads SDK internal (ads.zzgcx): a load future's callback (FutureCallback).
package com.google.android.gms.internal.ads;

public interface zzgcx {
    void zza(Throwable throwable);
    void zzb(Object result);
}
