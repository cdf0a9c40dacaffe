/*
 * Defines a message type holding an int, an Element and a bit mask, kept as one default instance
 * that the static block passes to zbuf.k. o answers each selector code with a fixed byte, an O_2
 * built from that default, a fresh copy, a MessageBuilder or the default itself.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class BlockOptions extends zbuf implements zbvn {
    private static final BlockOptions DEFAULT_INSTANCE;
    private int bitField0;
    private int index_;
    private Element extra_;

    static {
        // The constructor runs while DEFAULT_INSTANCE is still null, so it must not read that
        // field.
        BlockOptions blockOptions = new BlockOptions();
        DEFAULT_INSTANCE = blockOptions;
        zbuf.k(BlockOptions.class, blockOptions);
    }

    @Override
    public final Object o(int i, zbuf object) {
        // The switch is on i minus one, so code 1 returns byte 1 and code 3 the O_2, while code 2
        // and codes above 6 fall to null.
        switch (i - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", ValueChecker.RANGE_0_1_C, ""};
                BlockOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new BlockOptions();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
