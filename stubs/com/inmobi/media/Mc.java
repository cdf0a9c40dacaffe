// Stand-in for an InMobi SDK internal used by the app's merged runnables: Mc (its deferred call does nothing here).
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class Mc {
    public static void b(h target, AdConfig config, Nc extra, N4 listener) {
    }
}
