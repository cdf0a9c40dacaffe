// Stand-in for an AppLovin SDK internal used by the app's merged runnables: i (its deferred call does nothing here).
package com.applovin.impl;

public class i {
    public static class b_2 {
    }

    public static void a(i handler, b_2 callback, String text, String text2) {
    }
}
