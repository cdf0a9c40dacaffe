// Stand-in for firebase-encoders helpers that R8 outlined: a one-entry property map, its frozen copy, the next builder.
package helpers;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DescriptorHelper {
    public static HashMap<Class<?>, Object> singletonProperties(Class<?> type, Object property) {
        HashMap<Class<?>, Object> map = new HashMap<>();
        map.put(type, property);
        return map;
    }

    public static Map<Class<?>, Object> freeze(HashMap<Class<?>, Object> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static zzct freezeAndNewBuilder(HashMap<Class<?>, Object> map) {
        return new zzct();
    }
}
