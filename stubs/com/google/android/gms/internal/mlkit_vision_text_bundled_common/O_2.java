// Stand-in for protobuf-lite's RawMessageInfo (O_2): a message's default instance, schema string and field objects.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class O_2 {
    public final zbuf a;
    public final String b;
    public final Object[] c;

    public O_2(zbuf defaultInstance, String info, Object[] objects) {
        a = defaultInstance;
        b = info;
        c = objects;
    }
}
