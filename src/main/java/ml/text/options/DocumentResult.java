/*
 * Defines a message type carrying a zbaiv frame, two ints, a boolean, a text string and a bit
 * mask. A single default instance is built at class load and passed to zbuf.k, and o serves
 * selector codes from it, returning a MessageBuilder when a builder is asked for.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaiv;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class DocumentResult extends zbuf implements zbvn {
    private static final DocumentResult DEFAULT_INSTANCE;
    private int bitField0;
    private zbaiv frame_;
    private int path_;
    private int height_;
    private boolean rotated_;
    private String text_ = "";

    static {
        DocumentResult documentResult = new DocumentResult();
        DEFAULT_INSTANCE = documentResult;
        zbuf.k(DocumentResult.class, documentResult);
    }

    @Override
    public final Object o(int i, zbuf object) {
        switch (i - 1) {
            case 0:
                return (byte)1;
            case 2:
                // RANGE_0_1_D has selector 9, outside 0 to 8, so ValueChecker.a falls through to
                // accepting only 0 and 1.
                Object[] objectArray = new Object[]{"", "", "", "", "", "", ValueChecker.RANGE_0_1_D};
                DocumentResult object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new DocumentResult();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
