/*
 * Defines a message type with a zbaiv box, a boolean flag, a BlockInfo, a text string and a bit
 * mask. A single default instance is built at class load and passed to zbuf.k, and o serves
 * selector codes from it, using a MessageBuilder for builders.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaiv;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextBlock extends zbuf implements zbvn {
    private static final TextBlock DEFAULT_INSTANCE;
    private int bitField0;
    private zbaiv box_;
    private boolean flag_;
    private BlockInfo extra_;
    private String text_ = "";

    static {
        TextBlock textBlock = new TextBlock();
        DEFAULT_INSTANCE = textBlock;
        zbuf.k(TextBlock.class, textBlock);
    }

    @Override
    public final Object o(int n, zbuf object) {
        // Switching on n minus one, code 3 builds the O_2 from the default, code 4 a new
        // TextBlock, and code 6 returns the default.
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", "", "", ""};
                TextBlock object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new TextBlock();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
