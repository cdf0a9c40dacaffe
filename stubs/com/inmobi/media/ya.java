// Stand-in for an InMobi SDK internal (ya) whose deferred call MultiTaskRunnable mode 1 runs: nothing to do here.
package com.inmobi.media;

public class ya {
    public static void a(ya target, String argument) {
    }
}
