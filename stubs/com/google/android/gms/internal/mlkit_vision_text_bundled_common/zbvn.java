// Stand-in for protobuf-lite's MessageLiteOrBuilder (zbvn).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface zbvn {
}
