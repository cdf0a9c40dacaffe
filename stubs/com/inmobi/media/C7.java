// Stand-in for an InMobi SDK internal used by the app's merged runnables: C7 (its deferred call does nothing here).
package com.inmobi.media;

import org.json.JSONObject;

public class C7 {
    public static void a(String key, C7 target, JSONObject json, String extra) {
    }
}
