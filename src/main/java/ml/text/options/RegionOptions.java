/*
 * Defines a message type with two zbun fields, an int count and a bit mask, exposed through one
 * default instance passed to zbuf.k. o hands out an O_2 whose array names zbix, new instances or a
 * MessageBuilder.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbix;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class RegionOptions extends zbuf implements zbvn {
    private static final RegionOptions DEFAULT_INSTANCE;
    private int bitField0_;
    private zbun boxes_ = com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2.d;
    private int count_;
    private zbun fallback_;

    static {
        RegionOptions regionOptions = new RegionOptions();
        DEFAULT_INSTANCE = regionOptions;
        zbuf.k(RegionOptions.class, regionOptions);
    }

    /**
     * By the time this body runs, boxes_ already holds N_2.d, so fallback_ ends up referring to
     * that same object. Both fields share it until one of them is reassigned.
     */
    public RegionOptions() {
        zbun boxes = this.boxes_;
        this.fallback_ = boxes;
    }

    @Override
    public final Object o(int n, zbuf message) {
        // Code 1 returns byte 1, and codes with no case return null.
        switch (n - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{"", "", zbix.class, "", ""};
                RegionOptions object = DEFAULT_INSTANCE;
                return new com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2(object, "", objectArray);
            case 3:
                return new RegionOptions();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
