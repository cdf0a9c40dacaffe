/*
 * Writes the eleven fields a to k of a zznq value into an EncoderContext, named after the fields
 * and tagged 1 to 11. The static initializer tags eleven builders. Builders 2 to 9 and builder 11
 * each come from DescriptorHelper.freezeAndNewBuilder given the previous builder's property map,
 * while builder10 is created directly. When every tag is set, it makes one descriptor per builder
 * from a fresh call to a(), and encode adds all eleven fields in tag order on each call.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zznq;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

import java.util.Collections;
import java.util.HashMap;

public final class ZznqEncoder implements ObjectEncoder {
    /**
     * Constructed before the static block assigns the descriptors. This does no harm, because
     * construction runs no code of this class and encode reads the descriptors only when called.
     */
    public static final ZznqEncoder INSTANCE = new ZznqEncoder();
    /**
     * One descriptor per field of zznq; each is assigned once in the static initializer and then
     * only read by encode.
     */
    public static final FieldDescriptor aDescriptor, bDescriptor, cDescriptor, dDescriptor, eDescriptor, fDescriptor, gDescriptor, hDescriptor, iDescriptor, jDescriptor, kDescriptor;

    static {
        // The first builder starts the chain. Each later one is tagged immediately after it is
        // obtained and before its a() is read, so each property map in the chain is built after
        // its builder's tag is in place.
        zzct builder = new zzct();
        builder.a = 1;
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
        zzct builder8 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder7.a()));
        builder8.a = 8;
        zzct builder9 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder8.a()));
        builder9.a = 9;
        HashMap map = DescriptorHelper.singletonProperties(zzcx.class, builder9.a());
        Collections.unmodifiableMap(new HashMap<>(map));
        // builder10 is a new zzct rather than one returned by freezeAndNewBuilder, so it gets tag
        // 10 with no link to builder9. builder11 then continues the chain from builder10's map.
        zzct builder10 = new zzct();
        builder10.a = 10;
        zzct builder11 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder10.a()));
        builder11.a = 11;
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder11.a()));
        // Field x of the value goes under the name "x" and the tag set on its builder above.
        aDescriptor = new FieldDescriptor("a", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder.a())));
        bDescriptor = new FieldDescriptor("b", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder2.a())));
        cDescriptor = new FieldDescriptor("c", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder3.a())));
        dDescriptor = new FieldDescriptor("d", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder4.a())));
        eDescriptor = new FieldDescriptor("e", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder5.a())));
        fDescriptor = new FieldDescriptor("f", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder6.a())));
        gDescriptor = new FieldDescriptor("g", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder7.a())));
        hDescriptor = new FieldDescriptor("h", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder8.a())));
        iDescriptor = new FieldDescriptor("i", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder9.a())));
        // j and k take their descriptors from builder10 and builder11, giving tags 10 and 11.
        jDescriptor = new FieldDescriptor("j", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder10.a())));
        kDescriptor = new FieldDescriptor("k", DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder11.a())));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value throws NullPointerException at event.a, so nothing is added; any other type
        // fails the cast with ClassCastException.
        zznq event = (zznq) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(aDescriptor, event.a);
        encoderContext.add(bDescriptor, event.b);
        encoderContext.add(cDescriptor, event.c);
        encoderContext.add(dDescriptor, event.d);
        encoderContext.add(eDescriptor, event.e);
        encoderContext.add(fDescriptor, event.f);
        encoderContext.add(gDescriptor, event.g);
        encoderContext.add(hDescriptor, event.h);
        encoderContext.add(iDescriptor, event.i);
        encoderContext.add(jDescriptor, event.j);
        encoderContext.add(kDescriptor, event.k);
    }
}
