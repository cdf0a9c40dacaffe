/*
 * Describes a word with its text, symbols, position and three list fields. Its default instance is
 * registered with zbuf at class load. Method o hands out that instance, new empty instances, a
 * MessageBuilder, or an O_2 built from the default.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbmk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class RecognizedWord extends zbuf implements zbvn {
    private static final RecognizedWord DEFAULT_INSTANCE;
    private int bitField0;
    private zbmk symbols;
    private String text = "";
    /**
     * The three list fields all start from the same N_2.d value.
     */
    private zbun languages = N_2.d;
    private zbun spans = N_2.d;
    private zbun extraSpans = N_2.d;
    private zbbe position;

    static {
        RecognizedWord defaultInstance = new RecognizedWord();
        DEFAULT_INSTANCE = defaultInstance;
        zbuf.k(RecognizedWord.class, defaultInstance);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object o(int method, zbuf arg) {
        // Method 1 returns byte 1 here, since this type keeps no initState field.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The array holds seven entries and, unlike the arrays in ParsedResult and
                // BlockList, has no class references.
                Object[] objects = {"", "", "", "", "", "", ""};
                return new O_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RecognizedWord();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
