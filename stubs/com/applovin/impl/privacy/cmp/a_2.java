// Stand-in for an AppLovin SDK internal used by the app's merged runnables: privacy.cmp.a_2 (consent flow; its deferred call does nothing here).
package com.applovin.impl.privacy.cmp;

import com.applovin.impl.g0_2;
import com.google.android.ump.FormError;

public class a_2 {
    public static class a_3 {
    }

    public static void g(g0_2 target, a_3 listener, a_2 consent, FormError error) {
    }
}
