// Stand-in for protobuf-lite's Internal.EnumVerifier (zbuj): whether a number is one of an enum's values.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface zbuj {
    boolean a(int number);
}
