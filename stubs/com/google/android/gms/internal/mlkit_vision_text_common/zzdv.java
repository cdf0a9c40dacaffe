// Stand-in for an ML Kit vision_text_common internal (zzdv): a log-event message with 4 field(s) (a, b, c, d).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzdv {
    public Object a, b, c, d;
}
