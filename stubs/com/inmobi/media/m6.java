// Stand-in for an InMobi SDK internal used by the app's merged runnables: m6 (its deferred call does nothing here).
package com.inmobi.media;

import android.content.Context;

public class m6 {
    public static void a(m6 target, Context context, String text, f6 listener) {
    }
}
