// Stand-in for an InMobi SDK internal (R0), the target of a success callback.
package com.inmobi.media;

public class R0 {
}
