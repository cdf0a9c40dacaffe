/*
 * Defines a message type with an int kind, an Object metadata field, a zbix value and a bit mask,
 * kept as one default instance passed to zbuf.k. o answers with an O_2 whose array names zbbq and
 * zbail, new instances, a MessageBuilder or the default.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbail;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbix;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class SymbolOptions extends zbuf implements zbvn {
    private static final SymbolOptions DEFAULT_INSTANCE;
    private int bitField0;
    private int kind_ = 0;
    /**
     * Typed as Object, so it can hold any reference, and it is null in a fresh instance.
     */
    private Object metadata_;
    private zbix value_;

    static {
        SymbolOptions symbolOptions = new SymbolOptions();
        DEFAULT_INSTANCE = symbolOptions;
        zbuf.k(SymbolOptions.class, symbolOptions);
    }

    @Override
    public final Object o(int n, zbuf object) {
        // Code 1 gives byte 1, while code 2 and codes above 6 give null.
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", "", "", zbbq.class, zbail.class};
                SymbolOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new SymbolOptions();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
