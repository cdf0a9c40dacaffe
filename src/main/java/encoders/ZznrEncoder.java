/*
 * Writes the seven fields a to g of a zznr value into an EncoderContext under names matching the
 * fields, tagged 1 to 7. The static initializer walks a chain of seven builders. The first is new,
 * each later one is returned by DescriptorHelper.freezeAndNewBuilder for the previous builder's
 * property map, and each is tagged as soon as it exists. The descriptors are made afterwards from
 * fresh calls to each builder's a(), and encode adds the seven fields in tag order.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zznr;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZznrEncoder implements ObjectEncoder {
    /**
     * Constructed before the static block runs. This is harmless, because construction runs no
     * code of this class and encode reads the descriptors only when called.
     */
    public static final ZznrEncoder INSTANCE = new ZznrEncoder();
    public static final FieldDescriptor aDescriptor, bDescriptor, cDescriptor, dDescriptor, eDescriptor, fDescriptor, gDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        // Tags are set in sequence from 1 up to 7, each before the builder's a() is first called.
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
        zzct builder7 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder6.a()));
        builder7.a = 7;
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder7.a()));
        // Field x of the value goes under the name "x" and the tag set on its builder above.
        aDescriptor = new FieldDescriptor("a", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a())));
        bDescriptor = new FieldDescriptor("b", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder2.a())));
        cDescriptor = new FieldDescriptor("c", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder3.a())));
        dDescriptor = new FieldDescriptor("d", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder4.a())));
        eDescriptor = new FieldDescriptor("e", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder5.a())));
        fDescriptor = new FieldDescriptor("f", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder6.a())));
        gDescriptor = new FieldDescriptor("g", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder7.a())));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value passes this cast and then throws NullPointerException at event.a, before
        // any field is added.
        zznr event = (zznr) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
        encoderContext.add(cDescriptor, event.c);
        encoderContext.add(dDescriptor, event.d);
        encoderContext.add(eDescriptor, event.e);
        encoderContext.add(fDescriptor, event.f);
        encoderContext.add(gDescriptor, event.g);
    }
}
