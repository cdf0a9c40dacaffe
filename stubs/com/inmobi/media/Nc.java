// Stand-in for an InMobi SDK internal used by the app's merged runnables: Nc.
package com.inmobi.media;

public class Nc {
}
