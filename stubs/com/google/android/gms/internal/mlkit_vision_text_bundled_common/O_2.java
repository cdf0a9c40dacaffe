// Stand-in for protobuf-lite's RawMessageInfo (O_2): a message's field objects (its default instance and schema string are not kept).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class O_2 {
    public final Object[] c;

    public O_2(zbuf defaultInstance, String info, Object[] objects) {
        c = objects;
    }
}
