// Stand-in for a Google Mobile Ads SDK internal (ads.zzakm): a subtitle (event times and the cues at a time).
package com.google.android.gms.internal.ads;

import java.util.List;

public interface zzakm {
    int zza();
    long zzb(int index);
    List e(long timeUs);
}
