// Stand-in for an AppLovin SDK internal used by the app's merged runnables: z1_2 (its deferred call does nothing here).
package com.applovin.impl;

import org.json.JSONObject;

public class z1_2 {
    public static void a(z1_2 target, String text, y1_2 extra, JSONObject json) {
    }
}
