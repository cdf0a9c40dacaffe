package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * The style message a text segment holds.
 * No field of it is known (the schema strings are blank), so it is an empty message whose
 * content is skipped when parsed.
 */
public final class TextStyle extends zbuf implements zbvn {
    @Override
    public final Object o(int method, zbuf arg) {
        return method == 4 ? new TextStyle() : null;
    }
}
