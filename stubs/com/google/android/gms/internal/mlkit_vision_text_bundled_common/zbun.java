// Stand-in for protobuf-lite's Internal.ProtobufList (zbun): a repeated field's list.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.List;

public interface zbun<E> extends List<E> {
}
