/*
 * Writes the one field of a zzrw value into an EncoderContext under the name "errorCode" with tag
 * 1. The static initializer builds that descriptor once, when the class loads. encode, reached
 * through the shared INSTANCE, reuses it on every call.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzou;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrw;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

import java.io.IOException;
import java.util.HashMap;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor errorCodeDescriptor;

    static {
        zzct builder = new zzct();
        builder.a = 1;
        HashMap map = DescriptorHelper.singletonProperties(zzcx.class, builder.a());
        errorCodeDescriptor = new FieldDescriptor("errorCode", DescriptorHelper.freeze(map));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a zzrw fails this cast with ClassCastException. A null value passes
        // the cast and then throws NullPointerException when event.a is read.
        zzrw event = (zzrw) value;
        EncoderContext encoderContext = (EncoderContext) context;
        zzou errorCode = event.a;
        encoderContext.add(errorCodeDescriptor, errorCode);
    }
}
