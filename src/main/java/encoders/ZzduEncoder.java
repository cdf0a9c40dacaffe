/*
 * Writes fields a, b and c of a zzdu value into an EncoderContext, each under its own one-letter
 * name with tags 1, 2 and 3. Three builders are chained in the static initializer; the second and
 * third come from DescriptorHelper.freezeAndNewBuilder applied to the previous one's property map.
 * Each builder gets its tag before any descriptor is made, and encode then adds the three fields
 * in tag order.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzdu;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

public final class ZzduEncoder implements ObjectEncoder {
    public static final ZzduEncoder INSTANCE = new ZzduEncoder();
    public static final FieldDescriptor aDescriptor, bDescriptor, cDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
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
        // A value of another type fails this cast with ClassCastException, and null throws
        // NullPointerException at event.a.
        zzdu event = (zzdu) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
        encoderContext.add(cDescriptor, event.c);
    }
}
