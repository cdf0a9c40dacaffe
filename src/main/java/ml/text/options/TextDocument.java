/*
 * Groups seven sub-message fields and one boolean under a bitField0. The default instance is
 * registered with zbuf at class load, and o answers operations from it, building a ProtoBuilder
 * for method 5.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextDocument extends zbuf implements zbvn {
    private static final TextDocument DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Message-typed fields start null until set; flagged is the only primitive and defaults to
     * false.
     */
    private ValueBlockList meta;
    private ShapeOptions color;
    private ConfidenceOptions script;
    private ScriptList language;
    private boolean flagged;
    private Dimensions font;
    private PointList points;
    private TextAnnotation confidence;

    static {
        TextDocument defaultInstance = new TextDocument();
        DEFAULT_INSTANCE = defaultInstance;
        zbuf.k(TextDocument.class, defaultInstance);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object o(int method, zbuf arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", "", "", "", ""};
                return new O_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new TextDocument();
            case 4:
                // Uses ProtoBuilder rather than MessageBuilder, as BlockList and TextSegment do.
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
