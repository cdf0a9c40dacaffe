// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (zbtz): builds a new message of its default instance's type.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbtz {
    private final zbuf instance;

    public zbtz(zbuf defaultInstance) {
        instance = (zbuf) defaultInstance.o(4, null);
    }

    public final zbuf build() {
        return instance;
    }
}
