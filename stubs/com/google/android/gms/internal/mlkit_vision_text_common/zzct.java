// Stand-in for an ML Kit vision_text_common internal (zzct): firebase-encoders-proto's AtProtobuf builder (a = tag).
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzct {
    public int a;

    public zzcx a() {
        return new zzcx(a);
    }
}
