// Stand-in for a User Messaging Platform internal (consent_sdk.zzdp): a Dagger instance factory for the delegate.
package com.google.android.gms.internal.consent_sdk;

public final class zzdp {
    public zzdp(zzbq a) {
    }
}
