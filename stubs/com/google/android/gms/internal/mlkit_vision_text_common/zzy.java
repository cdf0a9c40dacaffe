// Stand-in for an ML Kit vision_text_common internal (zzy): Strings.isNullOrEmpty.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzy {
    public static boolean b(String s) {
        return s == null || s.isEmpty();
    }
}
