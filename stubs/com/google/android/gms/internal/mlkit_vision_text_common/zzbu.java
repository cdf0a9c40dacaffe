// Stand-in for an ML Kit vision_text_common internal (zzbu): maps a list through a function.
package com.google.android.gms.internal.mlkit_vision_text_common;

import java.util.ArrayList;
import java.util.List;

public final class zzbu {
    public static List<Object> a(List<?> list, zzu function) {
        List<Object> out = new ArrayList<>();
        for (Object o : list) out.add(function.zza(o));
        return out;
    }
}
