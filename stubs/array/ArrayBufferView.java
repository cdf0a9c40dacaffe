// Stand-in for Glide's ByteBufferUtil.SafeArray (backing array, offset, limit).
package array;

public final class ArrayBufferView {
    public final Object data;
    public final int offset;
    public final int limit;

    public ArrayBufferView(Object data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
