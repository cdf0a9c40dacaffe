// Stand-in for an ML Kit vision_text_common internal (zzdu): a log-event message with 3 field(s) (a, b, c).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzdu {
    public Object a, b, c;
}
