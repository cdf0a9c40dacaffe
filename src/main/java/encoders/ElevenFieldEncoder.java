package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zznq;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

import java.util.Collections;
import java.util.HashMap;

/**
 * Tags 1 to 11 are set at class load in two chains: tags 1 to 9, then tags 10 and 11.
 */
public final class ElevenFieldEncoder implements ObjectEncoder {
    public static final ElevenFieldEncoder INSTANCE = new ElevenFieldEncoder();

    static {
        zzct builder = new zzct();
        builder.a = 1;
        // Each builder in tags 1 to 9 comes from freezing the previous builder's properties.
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
        // The tag 9 properties are copied into an unmodifiable map instead of being frozen. The
        // next builder is therefore created fresh, not chained.
        HashMap map = DescriptorHelper.singletonProperties(zzcx.class, builder9.a());
        Collections.unmodifiableMap(new HashMap<>(map));
        // Tag 10 starts a new builder, so it does not inherit anything from the tag 9 chain.
        zzct builder10 = new zzct();
        builder10.a = 10;
        zzct builder11 = DescriptorHelper.freezeAndNewBuilder(DescriptorHelper.singletonProperties(zzcx.class, builder10.a()));
        builder11.a = 11;
        // freeze ends the second chain after tag 11.
        DescriptorHelper.freeze(DescriptorHelper.singletonProperties(zzcx.class, builder11.a()));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The cast throws ClassCastException if the value is not a zznq.
        zznq event = (zznq) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // Encoding this type is not supported.
        throw null;
    }
}
