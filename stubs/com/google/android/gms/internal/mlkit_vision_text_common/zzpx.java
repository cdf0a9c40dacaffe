// Stand-in for an ML Kit vision_text_common internal (zzpx): a log-event message with 7 field(s) (a, b, c, d, e, f, g).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzpx {
    public Object a, b, c, d, e, f, g;
}
