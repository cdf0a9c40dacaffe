// Stand-in for an ML Kit vision_text_common internal (zzsf): a log-event message with 2 field(s) (a, b).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzsf {
    public Object a, b;
}
