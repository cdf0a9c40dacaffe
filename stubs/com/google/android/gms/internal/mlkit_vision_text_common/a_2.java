// Stand-in for an ML Kit vision_text_common internal (a_2): its default (empty) options.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class a_2 {
    public static final Object e = new Object();
}
