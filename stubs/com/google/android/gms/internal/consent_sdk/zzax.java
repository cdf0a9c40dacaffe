// Stand-in for a User Messaging Platform internal (consent_sdk.zzax): the Dagger component that gives the consent information.
package com.google.android.gms.internal.consent_sdk;

public interface zzax {
    zzbc getResult();
}
