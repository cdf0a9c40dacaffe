// Stand-in for a Google Mobile Ads SDK internal (ads.internal.client.zze): a load error (code and message).
package com.google.android.gms.ads.internal.client;

public final class zze {
    public final int zza;
    public final String zzb;

    public zze(int code, String message) {
        this.zza = code;
        this.zzb = message;
    }
}
