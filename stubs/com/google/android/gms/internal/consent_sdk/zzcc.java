// Stand-in for a User Messaging Platform internal (consent_sdk.zzcc): the consent-form factory.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import java.util.concurrent.Executor;

public final class zzcc {
    public zzcc(Application application, zzdn app, Object formProvider, Object loaderProvider, zzdm holder, Executor executor) {
    }
}
