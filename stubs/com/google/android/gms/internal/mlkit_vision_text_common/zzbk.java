// Stand-in for an ML Kit vision_text_common internal (zzbk): the empty immutable list.
package com.google.android.gms.internal.mlkit_vision_text_common;

import java.util.Collections;
import java.util.List;

public final class zzbk {
    public static final List<Object> b = Collections.emptyList();
}
