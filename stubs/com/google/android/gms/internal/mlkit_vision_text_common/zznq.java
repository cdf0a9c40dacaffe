// Stand-in for an ML Kit vision_text_common internal (zznq): a log-event message with 11 field(s) (a, b, c, d, e, f, g, h, i, j, k).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zznq {
    public Object a, b, c, d, e, f, g, h, i, j, k;
}
