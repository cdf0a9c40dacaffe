// Stand-in for a Google Mobile Ads SDK internal (its ExoPlayer copy's TtmlRegion): where a region's cues go.
package com.google.android.gms.internal.ads;

public final class B0_2 {
    public float b, c, d, e, f, g, h, i, j;
}
