// Stand-in for an InMobi SDK internal (s0_2), the argument of w5's deferred call.
package com.inmobi.media;

public class s0_2 {
}
