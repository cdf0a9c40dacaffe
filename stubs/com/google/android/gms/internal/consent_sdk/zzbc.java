// Stand-in for a User Messaging Platform internal (consent_sdk.zzbc): the consent information a component hands out.
package com.google.android.gms.internal.consent_sdk;

public class zzbc {
}
