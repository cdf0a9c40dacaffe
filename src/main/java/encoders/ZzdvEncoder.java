/*
 * Writes the four fields a to d of a zzdv value into an EncoderContext, named after the fields and
 * tagged 1 to 4. The static initializer sets up four chained builders; each one after the first is
 * returned by DescriptorHelper.freezeAndNewBuilder from the previous builder's property map and
 * then tagged. Once all four tags are in place, it builds the descriptors from fresh calls to each
 * builder's a(), and encode adds them in tag order.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzdv;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZzdvEncoder implements ObjectEncoder {
    public static final ZzdvEncoder INSTANCE = new ZzdvEncoder();
    public static final FieldDescriptor aDescriptor, bDescriptor, cDescriptor, dDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        // The tag on each builder is set before its a() is first called, so every map built in
        // this chain is made after the number just assigned.
        zzct builder2 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder.a()));
        builder2.a = 2;
        zzct builder3 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder2.a()));
        builder3.a = 3;
        zzct builder4 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder3.a()));
        builder4.a = 4;
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder4.a()));
        // Field x of the value goes under the name "x" and the tag set on its builder above.
        aDescriptor = new FieldDescriptor("a", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a())));
        bDescriptor = new FieldDescriptor("b", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder2.a())));
        cDescriptor = new FieldDescriptor("c", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder3.a())));
        dDescriptor = new FieldDescriptor("d", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder4.a())));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value throws NullPointerException on event.a after the cast, so none of the four
        // fields is added.
        zzdv event = (zzdv) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
        encoderContext.add(cDescriptor, event.c);
        encoderContext.add(dDescriptor, event.d);
    }
}
