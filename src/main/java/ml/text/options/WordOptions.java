/*
 * Defines a message type with an int confidence, a text string and a bit mask, kept as one default
 * instance passed to zbuf.k. o returns an O_2, a fresh WordOptions, a ProtoBuilder or the default,
 * depending on the selector code.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class WordOptions extends zbuf implements zbvn {
    private static final WordOptions DEFAULT_INSTANCE;
    private int bitField0_;
    private int confidence_;
    private String text_ = "";

    static {
        WordOptions wordOptions = new WordOptions();
        DEFAULT_INSTANCE = wordOptions;
        zbuf.k(WordOptions.class, wordOptions);
    }

    @Override
    public final Object o(int n, zbuf object) {
        // Code 1 yields byte 1, while code 2 and codes beyond 6 fall through to null.
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", ""};
                WordOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new WordOptions();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
