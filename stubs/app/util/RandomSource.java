// Stand-in for iText's RandomAccessSource: bytes read by position.
package app.util;

import java.io.IOException;

public interface RandomSource {
    int get(long position, byte[] bytes, int off, int len) throws IOException;

    long length();
}
