// Stand-in for a User Messaging Platform internal (consent_sdk.zzbq): the component's delegate module.
package com.google.android.gms.internal.consent_sdk;

public class zzbq {
}
