/*
 * Declares a message type with one list field, blocks. A single default instance is built at class
 * load and registered with zbuf. Method o answers each numbered operation from that instance, from
 * a new BlockList or from a ProtoBuilder around it.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.N_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.O_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class BlockList extends zbuf implements zbvn {
    private static final BlockList DEFAULT_INSTANCE;
    private zbun blocks = N_2.d;

    static {
        // DEFAULT_INSTANCE is set before the zbuf.k call, so any branch of o reached from that
        // call already sees it.
        BlockList defaultInstance = new BlockList();
        DEFAULT_INSTANCE = defaultInstance;
        zbuf.k(BlockList.class, defaultInstance);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object o(int method, zbuf arg) {
        // Codes are shifted down by one: method 1 returns byte 1, and method 2 has no case, so it
        // falls to default and returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = {"", LineMessage.class};
                return new O_2(DEFAULT_INSTANCE, "", args);
            case 3:
                return new BlockList();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
