package R;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g;
import com.bumptech.glide.load.data.h;

import java.nio.ByteBuffer;

import support.BufferWrapper;

/**
 * One class serves several fetcher types, picked by kind: 0 for ByteBuffer, 1 for an unsupported
 * type, any other value for ParcelFileDescriptor.
 */
public final class DataFetcherFactory implements f_2 {
    // Selects which data type this shared implementation handles.
    public final int kind;

    public DataFetcherFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Class a() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 has no data class, so a() throws even though b() can still build a
                // fetcher for it.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final g b(Object obj) {
        switch (this.kind) {
            case 0:
                return new BufferWrapper(2, (ByteBuffer) obj);
            case 1:
                return new h(obj);
            default:
                return new h((ParcelFileDescriptor) obj);
        }
    }
}
