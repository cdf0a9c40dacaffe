package app.glide;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.data.DefaultRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

/**
 * One class serves several rewinder types, picked by kind: 0 for ByteBuffer, 1 for an unsupported
 * type, any other value for ParcelFileDescriptor.
 */
public final class DataRewinderFactory implements DataRewinder.Factory {
    // Selects which data type this shared implementation handles.
    public final int kind;

    public DataRewinderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 has no data class, so getDataClass() throws even though build() can still build a
                // rewinder for it.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object obj) {
        switch (this.kind) {
            case 0:
                return new ByteBufferRewinder((ByteBuffer) obj);
            case 1:
                return new DefaultRewinder(obj);
            default:
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) obj);
        }
    }
}
