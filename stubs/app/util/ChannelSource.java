// Stand-in for iText's FileChannelRandomAccessSource: the channel mapped read-only into memory.
package app.util;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ChannelSource implements RandomSource {
    private final MappedByteBuffer buffer;

    public ChannelSource(FileChannel channel) throws IOException {
        try {
            buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            throw new MappingFailedException(e);
        }
    }

    public int get(long position, byte[] bytes, int off, int len) {
        if (position >= buffer.limit()) return -1;
        int n = (int) Math.min(len, buffer.limit() - position);
        for (int i = 0; i < n; i++) bytes[off + i] = buffer.get((int) position + i);
        return n;
    }

    public long length() {
        return buffer.limit();
    }
}
