// Stand-in for Firebase Analytics' AnalyticsConnectorRegistrar: its component factory gives the connector (none here).
package com.google.firebase.analytics.connector.internal;

import componentruntime.ComponentLookup;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentLookup container) {
        return null;
    }
}
