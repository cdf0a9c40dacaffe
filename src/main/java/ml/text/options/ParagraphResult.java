/*
 * Defines a message type with a zbaiv bounds field, two ints, a text string and a bit mask, kept
 * as one default instance passed to zbuf.k. o serves an O_2, new instances, a MessageBuilder or
 * the default, depending on the selector code.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaiv;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ParagraphResult extends zbuf implements zbvn {
    private static final ParagraphResult DEFAULT_INSTANCE;
    private int angle_;
    private int bitField0_;
    private zbaiv bounds_;
    private int innerGlui_;
    private String text_ = "";

    static {
        ParagraphResult paragraphResult = new ParagraphResult();
        DEFAULT_INSTANCE = paragraphResult;
        zbuf.k(ParagraphResult.class, paragraphResult);
    }

    public ParagraphResult() {
        // The constructor body runs after the field initializers, so innerGlui_ goes from 0 to 93
        // in every instance. The default instance is built through this constructor, so it also
        // holds 93.
        this.innerGlui_ = 93;
    }

    @Override
    public final Object o(int n, zbuf object) {
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", "", "", ""};
                ParagraphResult object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new ParagraphResult();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
