// Stand-in for Glide's ByteBufferUtil (its shared temporary-buffer reference).
package reference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public static final AtomicReference<byte[]> REFERENCE = new AtomicReference<>();

    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
