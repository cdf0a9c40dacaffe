/*
 * Adapts the zzlx interface onto one zzff service by building a task object for each call and
 * passing it to service.b. Methods that return data create a fresh zzcs receiver and put it in the
 * task. They then read receiver.T2 with a per-method numeric limit (5000, 10000, 500 or 50) and
 * pass the outcome through zzcs.D3 with the expected class. Methods that return nothing pass only
 * their arguments. Null outcomes get fixed fallbacks in a, b, zza and zzb, while the four string
 * getters return null unchanged.
 */
package app.measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.measurement.h;
import com.google.android.gms.internal.measurement.i;
import com.google.android.gms.internal.measurement.j;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.n;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.measurement.internal.zzlx;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements zzlx {
    public final zzff service;

    public MeasurementBridge(zzff service) {
        this.service = service;
    }

    @Override
    public final List a(String str, String str2) {
        zzcs receiver = new zzcs();
        service.b(new i(service, str, str2, receiver, 1));
        List list = (List) zzcs.D3(List.class, receiver.T2(5000L));
        // A null outcome becomes the shared immutable empty list, so callers get no null here but
        // cannot add to the result either.
        return list == null ? Collections.EMPTY_LIST : list;
    }

    @Override
    public final Map b(String str, String str2, boolean z) {
        zzcs receiver = new zzcs();
        service.b(new n(service, str, str2, z, receiver));
        BaseBundle bundle = receiver.T2(5000L);
        // A missing or empty bundle yields the immutable empty map, not a new HashMap.
        if (bundle == null || bundle.size() == 0) {
            return Collections.EMPTY_MAP;
        }
        HashMap map = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object obj = bundle.get(key);
            // Only non-null Double, Long and String values are copied. For example, a bundle {a:
            // 1L, b: true, c: "x"} yields {a: 1L, c: "x"}.
            if (obj != null && ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String))) {
                map.put(key, obj);
            }
        }
        return map;
    }

    @Override
    public final void e(String str, Bundle bundle, String str2) {
        // Here the caller's bundle goes into the task in place of a receiver, so the method
        // returns without reading any result.
        service.b(new i(service, str, str2, bundle, 0));
    }

    @Override
    public final void f(String str, Bundle bundle, String str2) {
        service.b(new n(service, str, str2, bundle, true));
    }

    @Override
    public final int zza(String str) {
        zzcs receiver = new zzcs();
        service.b(new j(service, str, receiver, 1));
        Integer num = (Integer) zzcs.D3(Integer.class, receiver.T2(10000L));
        // A null outcome falls back to the fixed value 25.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final long zzb() {
        zzcs receiver = new zzcs();
        service.b(new m_2(service, receiver, 2));
        Long uniqueId = (Long) zzcs.D3(Long.class, receiver.T2(500L));
        if (uniqueId == null) {
            // No answer in time: derive a local id from the clock and a running counter.
            long nanoTime = System.nanoTime();
            DefaultClock defaultClock = service.b;
            defaultClock.getClass();
            // The seed XORs nanoTime with wall-clock milliseconds, and service.e is incremented
            // before it is added to the random long. The sum wraps on overflow, as long arithmetic
            // does.
            return new Random(nanoTime ^ System.currentTimeMillis()).nextLong() + ++service.e;
        }
        return uniqueId;
    }

    @Override
    public final void c(Bundle bundle) {
        service.b(new h(service, bundle, 0));
    }

    @Override
    public final void d(String str) {
        service.b(new k_2(service, str, 0));
    }

    @Override
    public final void zzr(String str) {
        service.b(new k_2(service, str, 1));
    }

    @Override
    public final String zzh() {
        zzcs receiver = new zzcs();
        service.b(new m_2(service, receiver, 1));
        // The string getters have no fallback and return whatever zzcs.D3 gives, null included.
        // This one uses the smallest limit, 50, against 500 in the other three.
        return (String) zzcs.D3(String.class, receiver.T2(50L));
    }

    @Override
    public final String zzi() {
        zzcs receiver = new zzcs();
        service.b(new m_2(service, receiver, 4));
        return (String) zzcs.D3(String.class, receiver.T2(500L));
    }

    @Override
    public final String zzj() {
        zzcs receiver = new zzcs();
        service.b(new m_2(service, receiver, 3));
        return (String) zzcs.D3(String.class, receiver.T2(500L));
    }

    @Override
    public final String zzk() {
        zzcs receiver = new zzcs();
        service.b(new m_2(service, receiver, 0));
        return (String) zzcs.D3(String.class, receiver.T2(500L));
    }
}
