// Stand-in for a User Messaging Platform internal (consent_sdk.zzby): the application's factory.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzby {
    public zzby(Application a) {
    }
}
