// Stand-in for an ML Kit vision_text_common internal: the function that maps a recognized element's parts (kind 18: symbols).
package mapping;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class ElementMapper implements zzu {
    public ElementMapper(int kind) {
    }

    @Override
    public Object zza(Object input) {
        return input;
    }
}
