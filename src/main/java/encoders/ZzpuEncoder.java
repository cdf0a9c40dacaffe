/*
 * Writes fields a and b of a zzpu value into an EncoderContext under the names "a" and "b", tagged
 * 1 and 2. builder2 is obtained from DescriptorHelper.freezeAndNewBuilder with builder's property
 * map and is tagged before any descriptor is built. encode then adds the two fields in tag order.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpu;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZzpuEncoder implements ObjectEncoder {
    public static final ZzpuEncoder INSTANCE = new ZzpuEncoder();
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
        // A null value throws NullPointerException on event.a after passing the cast, so neither
        // field is added.
        zzpu event = (zzpu) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
    }
}
