// Stand-in for SafeDK's injected start-up hook (com.safedk.android.internal.DexBridge): nothing to instrument here.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
