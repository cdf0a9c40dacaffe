/*
 * Defines a message type holding only a zbun field of points, with no bit mask. Its O_2 array
 * names ElementOptions, whose own array names Point, and o returns that O_2, new instances, a
 * ProtoBuilder or the default passed to zbuf.k at load.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ShapeOptions extends zbuf implements zbvn {
    private static final ShapeOptions DEFAULT_INSTANCE;
    private zbun points_ = com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2.d;

    static {
        // DEFAULT_INSTANCE is null while this constructor runs; it is assigned before zbuf.k
        // receives the object.
        ShapeOptions shapeOptions = new ShapeOptions();
        DEFAULT_INSTANCE = shapeOptions;
        zbuf.k(ShapeOptions.class, shapeOptions);
    }

    @Override
    public final Object o(int n, zbuf object) {
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", ElementOptions.class};
                ShapeOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new ShapeOptions();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
