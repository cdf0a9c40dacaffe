// Stand-in for protobuf-lite's ProtobufArrayList (N_2); d is the shared empty list that messages start with.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.ArrayList;

public final class N_2<E> extends ArrayList<E> implements zbun<E> {
    public static final N_2<Object> d = new N_2<>();
}
