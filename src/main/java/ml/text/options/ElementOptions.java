/*
 * Defines a message type with a long id, a name, two zbun fields and a bit mask, kept as one
 * default instance passed to zbuf.k. o hands out an O_2 whose array names Point, new instances or
 * a ProtoBuilder.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ElementOptions extends zbuf implements zbvn {
    private static final ElementOptions DEFAULT_INSTANCE;
    private int bitField0;
    private long id_;
    private String name_ = "";
    private zbun points_ = com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2.d;
    private zbun box_;

    static {
        ElementOptions elementOptions = new ElementOptions();
        DEFAULT_INSTANCE = elementOptions;
        zbuf.k(ElementOptions.class, elementOptions);
    }

    /**
     * Field initializers have already run here, so box_ receives the same object as points_,
     * whatever N_2.d held at that moment. Every new instance, including those made for code 4,
     * starts with both fields aliased.
     */
    public ElementOptions() {
        zbun points = this.points_;
        this.box_ = points;
    }

    @Override
    public final Object o(int n, zbuf object) {
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", "", "", Point.class, ""};
                ElementOptions object2 = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object2, "", objectArray);
            case 3:
                return new ElementOptions();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
