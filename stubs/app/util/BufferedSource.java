// Stand-in for iText's GetBufferedRandomAccessSource: reads through the source it wraps.
package app.util;

import java.io.IOException;

public class BufferedSource implements RandomSource {
    private final RandomSource source;

    public BufferedSource(RandomSource source) {
        this.source = source;
    }

    public int get(long position, byte[] bytes, int off, int len) throws IOException {
        return source.get(position, bytes, off, len);
    }

    public long length() {
        return source.length();
    }
}
