// Stand-in for an ML Kit vision_text_common internal (zznr): a log-event message with 7 field(s) (a, b, c, d, e, f, g).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zznr {
    public Object a, b, c, d, e, f, g;
}
