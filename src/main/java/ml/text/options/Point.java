package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * A point of the list that element options hold.
 * No field of it is known (the schema strings are blank), so it is an empty message whose
 * content is skipped when parsed.
 */
public final class Point extends zbuf implements zbvn {
    @Override
    public final Object o(int method, zbuf arg) {
        return method == 4 ? new Point() : null;
    }
}
