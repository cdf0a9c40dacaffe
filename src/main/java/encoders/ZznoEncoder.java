/*
 * Writes field a of a zzno value into an EncoderContext under the name "a" with tag 1. The
 * descriptor is built once in the static initializer, after the builder's tag is set, and encode
 * adds that one field per call.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzno;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZznoEncoder implements ObjectEncoder {
    public static final ZznoEncoder INSTANCE = new ZznoEncoder();
    public static final FieldDescriptor aDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a()));
        // Field x of the value goes under the name "x" and the tag set on its builder above.
        aDescriptor = new FieldDescriptor("a", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a())));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value passes the cast, then throws NullPointerException when event.a is read, so
        // nothing is added.
        zzno event = (zzno) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
    }
}
