// Stand-in for an ML Kit vision_text_common internal (zzq): a recognized box with its confidence (e).
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.Rect;

public class zzq {
    public Rect box = new Rect();
    public float e;
}
