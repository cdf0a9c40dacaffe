// Stand-in for iText's ArrayRandomAccessSource: bytes read by position.
package app.util;

public final class ByteArraySource implements RandomSource {
    public final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }

    public int get(long position, byte[] out, int off, int len) {
        if (position >= bytes.length) return -1;
        int n = (int) Math.min(len, bytes.length - position);
        System.arraycopy(bytes, (int) position, out, off, n);
        return n;
    }

    public long length() {
        return bytes.length;
    }
}
