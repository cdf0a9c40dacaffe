// Stand-in for Glide's BytesResource.
package bytes;

public final class ByteData implements value.ConvertedValue {
    private final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
