// Stand-in for iText's RAFRandomAccessSource: reads a RandomAccessFile by position.
package app.util;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileSource implements RandomSource {
    private final RandomAccessFile file;

    public FileSource(RandomAccessFile file) {
        this.file = file;
    }

    public int get(long position, byte[] bytes, int off, int len) throws IOException {
        if (position >= file.length()) return -1;
        file.seek(position);
        return file.read(bytes, off, len);
    }

    public long length() {
        try {
            return file.length();
        } catch (IOException e) {
            return 0;
        }
    }
}
