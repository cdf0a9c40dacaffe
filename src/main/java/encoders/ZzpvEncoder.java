/*
 * Writes fields a and b of a zzpv value into an EncoderContext under the names "a" and "b" with
 * tags 1 and 2. The static initializer chains two builders through
 * DescriptorHelper.freezeAndNewBuilder and tags both before building the descriptors. encode adds
 * the two fields, a first, on each call.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpv;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZzpvEncoder implements ObjectEncoder {
    public static final ZzpvEncoder INSTANCE = new ZzpvEncoder();
    public static final FieldDescriptor aDescriptor, bDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        zzct builder2 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder.a()));
        builder2.a = 2;
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder2.a()));
        // Field x of the value goes under the name "x" and the tag set on its builder above.
        aDescriptor = new FieldDescriptor("a", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a())));
        bDescriptor = new FieldDescriptor("b", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder2.a())));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value of another type fails this cast with ClassCastException; null throws
        // NullPointerException at event.a.
        zzpv event = (zzpv) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
    }
}
