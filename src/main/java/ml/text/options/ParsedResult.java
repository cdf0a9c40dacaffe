/*
 * Models a result with a count, a name and an item list, and adds public entry points.
 * getDefaultInstance returns the shared instance built at class load. parseFrom decodes bytes by
 * handing that instance, the data and a zbtp registry to zbuf.r. The getters read the fields
 * exactly as they stand.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtp;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ParsedResult extends zbuf implements zbvn {
    private static final ParsedResult DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    /**
     * Starts empty rather than null, so getName on a fresh instance returns a String.
     */
    private String name = "";
    private zbun items = N_2.d;

    static {
        ParsedResult defaultInstance = new ParsedResult();
        DEFAULT_INSTANCE = defaultInstance;
        zbuf.k(ParsedResult.class, defaultInstance);
    }

    public static ParsedResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ParsedResult parseFrom(byte[] data, zbtp registry) throws zbuq {
        // The value from zbuf.r is cast to ParsedResult, and a zbuq thrown there reaches the
        // caller unchanged.
        return (ParsedResult) zbuf.r(DEFAULT_INSTANCE, data, registry);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object o(int method, zbuf arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", LineOptions.class};
                return new O_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ParsedResult();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Reads the field directly, so it gives 0 on the default instance.
     */
    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final zbun getItems() {
        return this.items;
    }
}
