/*
 * Defines a message type with one MixedValue field and a bit mask, backed by a default instance
 * that the static block creates and passes to zbuf.k before any caller can reach it through o.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class PageResult extends zbuf implements zbvn {
    private static final PageResult DEFAULT_INSTANCE;
    private int bitField0;
    private MixedValue layout_;

    static {
        PageResult pageResult = new PageResult();
        DEFAULT_INSTANCE = pageResult;
        zbuf.k(PageResult.class, pageResult);
    }

    @Override
    public final Object o(int i, zbuf object) {
        // Selector 5 gives a MessageBuilder seeded with the default and selector 6 gives the
        // default itself; codes 2 and above 6 give null.
        switch (i - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", ""};
                PageResult object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new PageResult();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
