/*
 * Defines a message type with a boolean flag, a script string, a zbun field of extras and a bit
 * mask. A default instance is passed to zbuf.k at class load, and o returns an O_2, new instances,
 * a MessageBuilder or that default.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ScriptOptions extends zbuf implements zbvn {
    private static final ScriptOptions DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flag_;
    private String script_ = "";
    private zbun extras_ = com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2.d;

    static {
        ScriptOptions scriptOptions = new ScriptOptions();
        DEFAULT_INSTANCE = scriptOptions;
        zbuf.k(ScriptOptions.class, scriptOptions);
    }

    @Override
    public final Object o(int i, zbuf object) {
        // The selector is shifted down by one, so code 4 lands on case 3 and builds a new
        // ScriptOptions, while code 2 hits default and returns null.
        switch (i - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", "", ""};
                ScriptOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new ScriptOptions();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
