// Stand-in for a User Messaging Platform internal (consent_sdk.zzdn): a Dagger DoubleCheck provider.
package com.google.android.gms.internal.consent_sdk;

public final class zzdn {
    private final Object value;

    private zzdn(Object value) {
        this.value = value;
    }

    public static zzdn a(Object factory) {
        return new zzdn(factory);
    }

    public Object get() {
        return value;
    }
}
