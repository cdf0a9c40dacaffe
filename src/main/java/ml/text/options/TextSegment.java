/*
 * Describes a segment with a TextStyle, attributes, a visibility flag and a range. Like
 * RecognizedLine, it stores initState for method 1, and it returns a ProtoBuilder rather than a
 * MessageBuilder for method 5.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextSegment extends zbuf implements zbvn {
    private static final TextSegment DEFAULT_INSTANCE;
    private int bitField0;
    private TextStyle style;
    private zbbk attributes;
    private boolean visible;
    private zbbe range;
    /**
     * Starts at 2 and changes only in the default branch of o.
     */
    private byte initState = 2;

    static {
        TextSegment defaultInstance = new TextSegment();
        DEFAULT_INSTANCE = defaultInstance;
        zbuf.k(TextSegment.class, defaultInstance);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object o(int method, zbuf arg) {
        switch (method - 1) {
            case 0:
                return this.initState;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return new O_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new TextSegment();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Method 2, or any code outside 1 to 6, lands here: o(2, someMessage) stores 1, so
                // a later o(1, null) returns 1.
                this.initState = (arg == null) ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
