// Stand-in for a User Messaging Platform internal (consent_sdk.zzdm): a Dagger delegate provider, filled once.
package com.google.android.gms.internal.consent_sdk;

public final class zzdm {
    public zzdn a;

    public Object zza() {
        return a.get();
    }
}
