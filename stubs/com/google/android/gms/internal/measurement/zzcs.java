// Stand-in for the measurement SDK's result receiver (zzcs): T2 waits up to a timeout for the answer bundle, D3 reads its "r" value.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class zzcs {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Bundle answer;

    public void zzb(Bundle bundle) {
        answer = bundle;
        latch.countDown();
    }

    public Bundle T2(long timeoutMillis) {
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return answer;
    }

    public static Object D3(Class<?> type, Bundle bundle) {
        Object value = bundle == null ? null : bundle.get("r");
        return type.isInstance(value) ? value : null;
    }
}
