// Stand-in for an ML Kit vision_text_common internal (zzdt): a log-event message with 6 field(s) (a, b, c, d, e, f).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzdt {
    public Object a, b, c, d, e, f;
}
