// Stand-in for a Google Mobile Ads SDK internal (its ExoPlayer copy's Cue.Builder): text or bitmap and placement; a() gives the cue.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

public final class zzcs {
    public CharSequence a;
    public Bitmap b;
    public float e, f, g, h, i, j, k, l, m, n;

    public zzcs a() {
        return this;
    }
}
