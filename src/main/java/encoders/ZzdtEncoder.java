/*
 * Writes the six fields a to f of a zzdt value into an EncoderContext under names matching the
 * fields, tagged 1 to 6. The static initializer walks a chain of six builders. Each one after the
 * first is obtained from DescriptorHelper.freezeAndNewBuilder with the previous builder's property
 * map, then given the next tag. Only when all six tags are set does it make the descriptors,
 * calling each builder's a() again, and encode adds them in that same tag order on each call.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzdt;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZzdtEncoder implements ObjectEncoder {
    public static final ZzdtEncoder INSTANCE = new ZzdtEncoder();
    public static final FieldDescriptor aDescriptor, bDescriptor, cDescriptor, dDescriptor, eDescriptor, fDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        // Each builder's tag is assigned right after the builder is obtained and before its a() is
        // called, so every map passed along the chain is built after the tag just set.
        zzct builder2 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder.a()));
        builder2.a = 2;
        zzct builder3 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder2.a()));
        builder3.a = 3;
        zzct builder4 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder3.a()));
        builder4.a = 4;
        zzct builder5 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder4.a()));
        builder5.a = 5;
        zzct builder6 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder5.a()));
        builder6.a = 6;
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder6.a()));
        // Field x of the value goes under the name "x" and the tag set on its builder above.
        aDescriptor = new FieldDescriptor("a", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a())));
        bDescriptor = new FieldDescriptor("b", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder2.a())));
        cDescriptor = new FieldDescriptor("c", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder3.a())));
        dDescriptor = new FieldDescriptor("d", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder4.a())));
        eDescriptor = new FieldDescriptor("e", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder5.a())));
        // f comes from the last builder in the chain, so it is written with tag 6.
        fDescriptor = new FieldDescriptor("f", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder6.a())));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value passes the cast and then throws NullPointerException on event.a, before
        // anything reaches the context.
        zzdt event = (zzdt) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
        encoderContext.add(cDescriptor, event.c);
        encoderContext.add(dDescriptor, event.d);
        encoderContext.add(eDescriptor, event.e);
        encoderContext.add(fDescriptor, event.f);
    }
}
