/*
 * Defines a message type holding only a zbun field of scripts, with no bit mask. Its O_2 array
 * names ScriptOptions, and o offers that O_2, new instances, a MessageBuilder or the default built
 * in the static block.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ScriptList extends zbuf implements zbvn {
    private static final ScriptList DEFAULT_INSTANCE;
    /**
     * Starts as the object in N_2.d, so every instance, including the default, shares that
     * reference until it is replaced.
     */
    private zbun scripts_ = com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2.d;

    static {
        ScriptList scriptList = new ScriptList();
        DEFAULT_INSTANCE = scriptList;
        zbuf.k(ScriptList.class, scriptList);
    }

    @Override
    public final Object o(int i, zbuf object) {
        switch (i - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", ScriptOptions.class};
                ScriptList object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new ScriptList();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
