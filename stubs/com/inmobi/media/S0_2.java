// Stand-in for an InMobi SDK internal (S0_2): its success callback does nothing here.
package com.inmobi.media;

public class S0_2 {
    public static void a(R0 target, Object result) {
    }
}
