package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * The element message block options hold.
 * No field of it is known (the schema strings are blank), so it is an empty message whose
 * content is skipped when parsed.
 */
public final class Element extends zbuf implements zbvn {
    @Override
    public final Object o(int method, zbuf arg) {
        return method == 4 ? new Element() : null;
    }
}
