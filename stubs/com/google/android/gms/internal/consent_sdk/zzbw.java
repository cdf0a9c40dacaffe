// Stand-in for a User Messaging Platform internal (consent_sdk.zzbw): the consent-form loader factory.
package com.google.android.gms.internal.consent_sdk;

public final class zzbw {
    public zzbw(zzdn app, zzcc forms) {
    }
}
