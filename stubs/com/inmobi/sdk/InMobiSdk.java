// Stand-in for the InMobi SDK's InMobiSdk: initialization completes at once (with the given error text, if any).
package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;

public class InMobiSdk {
    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
        if (listener != null) listener.onInitializationComplete(null);
    }

    public static void c(SdkInitializationListener listener, String error) {
        if (listener != null) listener.onInitializationComplete(error == null ? null : new Error(error));
    }
}
