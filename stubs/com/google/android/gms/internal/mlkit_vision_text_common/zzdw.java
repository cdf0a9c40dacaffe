// Stand-in for an ML Kit vision_text_common internal (zzdw): a log-event message with 3 field(s) (a, b, c).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzdw {
    public Object a, b, c;
}
