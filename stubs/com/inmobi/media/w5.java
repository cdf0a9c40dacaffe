// Stand-in for an InMobi SDK internal (w5) whose deferred call MultiTaskRunnable mode 0 runs: nothing to do here.
package com.inmobi.media;

public class w5 {
    public static void a(w5 target, s0_2 argument) {
    }
}
