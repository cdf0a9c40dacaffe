/*
 * Defines a message type with a boolean, an int level that starts at 1 and a bit mask. newBuilder
 * and o both produce ScriptOptionsBuilder objects from the default instance passed to zbuf.k, and
 * resetLevel puts the level back.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class LevelOptions extends zbuf implements zbvn {
    private static final LevelOptions DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flag_;
    private int level_ = 1;

    static {
        LevelOptions levelOptions = new LevelOptions();
        DEFAULT_INSTANCE = levelOptions;
        zbuf.k(LevelOptions.class, levelOptions);
    }

    public static ScriptOptionsBuilder newBuilder() {
        // The cast throws ClassCastException unless p() yields a ScriptOptionsBuilder, the same
        // type o returns for code 5.
        return (ScriptOptionsBuilder)DEFAULT_INSTANCE.p();
    }

    public static void resetLevel(LevelOptions options) {
        // Restores the initializer's value and sets only bit 0 of the mask, keeping other bits;
        // for example, a mask of 2 becomes 3.
        options.level_ = 1;
        options.bitField0 = 1 | options.bitField0;
    }

    @Override
    public final Object o(int i, zbuf object) {
        switch (i - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", ValueChecker.RANGE_0_1_C, ""};
                LevelOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new LevelOptions();
            case 4:
                return new ScriptOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
