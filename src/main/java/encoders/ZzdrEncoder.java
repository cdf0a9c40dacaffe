/*
 * Writes fields a, b and c of a zzdr value into an EncoderContext under the names "a", "b" and
 * "c", tagged 1, 2 and 3. The static initializer chains its builders: each one after the first is
 * returned by DescriptorHelper.freezeAndNewBuilder from the previous builder's property map, then
 * given its own tag. The descriptors are made only after every tag is set, each from a new call to
 * its builder's a(). encode adds them in tag order.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzdr;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZzdrEncoder implements ObjectEncoder {
    public static final ZzdrEncoder INSTANCE = new ZzdrEncoder();
    public static final FieldDescriptor aDescriptor, bDescriptor, cDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        // The map handed over here comes from builder, which already holds tag 1.
        zzct builder2 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder.a()));
        builder2.a = 2;
        zzct builder3 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder2.a()));
        builder3.a = 3;
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder3.a()));
        // Field x of the value goes under the name "x" and the tag set on its builder above.
        aDescriptor = new FieldDescriptor("a", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a())));
        bDescriptor = new FieldDescriptor("b", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder2.a())));
        cDescriptor = new FieldDescriptor("c", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder3.a())));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzdr event = (zzdr) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
        encoderContext.add(cDescriptor, event.c);
    }
}
