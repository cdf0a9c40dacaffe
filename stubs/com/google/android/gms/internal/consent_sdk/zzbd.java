// Stand-in for a User Messaging Platform internal (consent_sdk.zzbd): the consent information built by the component.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import java.util.concurrent.Executor;

public final class zzbd extends zzbc {
    public zzbd(Application application, Object infoProvider, zzdn app, Executor executor, zzdp delegate, zzbw loader) {
    }
}
