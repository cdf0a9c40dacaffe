// Stand-in for a Google Mobile Ads SDK internal (its ExoPlayer copy's DeleteTextSpan): marks text a cue drops.
package com.google.android.gms.internal.ads;

public final class x0_2 {
}
