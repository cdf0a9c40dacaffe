// Stand-in for an InMobi SDK internal used by the app's merged runnables: N4.
package com.inmobi.media;

public class N4 {
}
