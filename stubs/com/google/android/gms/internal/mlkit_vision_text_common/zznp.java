// Stand-in for an ML Kit vision_text_common internal (zznp): a log-event message with 1 field(s) (a).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zznp {
    public Object a;
}
