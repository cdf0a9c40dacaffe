// Stand-in for an InMobi SDK internal used by the app's merged runnables: f6.
package com.inmobi.media;

public class f6 {
}
