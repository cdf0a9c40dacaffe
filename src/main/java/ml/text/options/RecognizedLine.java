/*
 * Describes a line with a confidence, a box, corner points, a language hint and a TextBlock
 * format. Unlike most sibling types, o returns a stored byte, initState, for method 1, and its
 * fall-through branch overwrites that byte.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbafq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbja;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class RecognizedLine extends zbuf implements zbvn {
    private static final RecognizedLine DEFAULT_INSTANCE;
    private int bitField0;
    private int confidence;
    private zbafq boundingBox;
    private zbja cornerPoints;
    private zbdy languageHint;
    private TextBlock format;
    /**
     * Starts at 2; method 1 returns it as it is, and reaching the default branch of o sets it to 0
     * or 1.
     */
    private byte initState = 2;

    static {
        RecognizedLine defaultInstance = new RecognizedLine();
        DEFAULT_INSTANCE = defaultInstance;
        zbuf.k(RecognizedLine.class, defaultInstance);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object o(int method, zbuf arg) {
        switch (method - 1) {
            case 0:
                return this.initState;
            case 2: {
                Object[] objects = {"", "", "", "", ValueChecker.RANGE_0_2_C, "", ""};
                return new O_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RecognizedLine();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Reached for method 2 and for any code outside 1 to 6: a null arg stores 0 and
                // any other arg stores 1, so o(2, null) followed by o(1, null) returns 0.
                this.initState = (arg == null) ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
