// Stand-in for an ML Kit vision_text_common internal (zzse): a log-event message with 8 field(s) (a, b, c, d, e, f, g, h).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzse {
    public Object a, b, c, d, e, f, g, h;
}
