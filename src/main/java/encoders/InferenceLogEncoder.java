/*
 * Writes a zzrz value into an EncoderContext as three named fields, inferenceCommonLogEvent,
 * imageInfo and recognizerOptions, tagged 1, 2 and 3. The static initializer gives each field its
 * own builder and sets the tag. It makes a single-entry property map from that builder, passes the
 * map through DescriptorHelper.freeze and wraps it in a FieldDescriptor. encode then passes fields
 * a, b and c of the value to the context with those descriptors, in tag order.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzoj;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrz;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

import java.io.IOException;
import java.util.HashMap;

public final class InferenceLogEncoder implements ObjectEncoder {
    /**
     * Constructed before the static block assigns the descriptors. This does no harm, because
     * construction runs no code of this class and encode reads the descriptors only when called.
     */
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    public static final FieldDescriptor inferenceCommonLogEventDescriptor;
    public static final FieldDescriptor imageInfoDescriptor;
    public static final FieldDescriptor recognizerOptionsDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        HashMap map = DescriptorHelper.singletonProperties(zzcx.class, builder.a());
        inferenceCommonLogEventDescriptor = new FieldDescriptor("inferenceCommonLogEvent", DescriptorHelper.freeze(map));
        zzct builder2 = new zzct();
        builder2.a = 2;
        HashMap map1 = DescriptorHelper.singletonProperties(zzcx.class, builder2.a());
        imageInfoDescriptor = new FieldDescriptor("imageInfo", DescriptorHelper.freeze(map1));
        zzct builder3 = new zzct();
        builder3.a = 3;
        HashMap map2 = DescriptorHelper.singletonProperties(zzcx.class, builder3.a());
        recognizerOptionsDescriptor = new FieldDescriptor("recognizerOptions", DescriptorHelper.freeze(map2));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        zzrz request = (zzrz) value;
        EncoderContext encoderContext = (EncoderContext) context;
        zzoj inferenceEvent = request.a;
        encoderContext.add(inferenceCommonLogEventDescriptor, inferenceEvent);
        encoderContext.add(imageInfoDescriptor, request.b);
        encoderContext.add(recognizerOptionsDescriptor, request.c);
    }
}
