// Stand-in for the measurement SDK's internal API interface (zzlx) that MeasurementBridge implements.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface zzlx {
    List a(String origin, String name);
    Map b(String origin, String name, boolean internal);
    void e(String name, Bundle params, String origin);
    void f(String name, Bundle params, String origin);
    int zza(String name);
    long zzb();
    void c(Bundle consent);
    void d(String screen);
    void zzr(String screen);
    String zzh();
    String zzi();
    String zzj();
    String zzk();
}
