// Stand-in for iText's PagedChannelRandomAccessSource (large files): reads the channel by position.
package app.util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class PagedChannelSource implements RandomSource {
    private final FileChannel channel;

    public PagedChannelSource(FileChannel channel) {
        this.channel = channel;
    }

    public int get(long position, byte[] bytes, int off, int len) throws IOException {
        int n = channel.read(ByteBuffer.wrap(bytes, off, len), position);
        return n <= 0 ? -1 : n;
    }

    public long length() {
        try {
            return channel.size();
        } catch (IOException e) {
            return 0;
        }
    }
}
