/*
 * Defines a message type holding a float, a long and a bit mask, with one default instance handed
 * to zbuf.k at class load. A selector method o hands out an O_2 built from that default, new
 * instances, a ProtoBuilder or the default itself.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ConfidenceOptions extends zbuf implements zbvn {
    private static final ConfidenceOptions DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Every instance, the default included, starts at 0.5f rather than zero, because this
     * initializer runs inside each constructor.
     */
    private float confidence_ = 0.5f;
    private long timestamp_;

    static {
        ConfidenceOptions confidenceOptions = new ConfidenceOptions();
        DEFAULT_INSTANCE = confidenceOptions;
        zbuf.k(ConfidenceOptions.class, confidenceOptions);
    }

    @Override
    public final Object o(int n, zbuf object) {
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", ""};
                ConfidenceOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new ConfidenceOptions();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
