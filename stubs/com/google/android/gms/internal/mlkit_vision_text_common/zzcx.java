// Stand-in for an ML Kit vision_text_common internal (zzcx): the @Protobuf property of a field descriptor (a = tag).
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzcx {
    public final int a;

    public zzcx(int a) {
        this.a = a;
    }
}
