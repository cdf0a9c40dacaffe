// Stand-in for an AppLovin SDK internal used by the app's merged runnables: sdk.c_2 (file cache; its deferred call does nothing here).
package com.applovin.impl.sdk;

import java.io.File;

public class c_2 {
    public static class c_3 {
    }

    public static class a_2 {
    }

    public interface b_2 {
        void a(a_2 update);
    }

    public static void b(c_2 cache, File file, c_3 request, a_2 callback) {
    }
}
