// Stand-in for an InMobi SDK internal used by the app's merged runnables: h.
package com.inmobi.media;

public class h {
}
