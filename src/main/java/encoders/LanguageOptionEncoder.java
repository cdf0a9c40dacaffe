/*
 * Writes a zzsd value into an EncoderContext under three named fields tagged 3, 4 and 5.
 * languageOption carries field a of the value, and isUsingLegacyApi and sdkVersion are added with
 * null. The descriptors are built once in the static initializer, with one fresh builder per tag,
 * and encode adds them in tag order on each call.
 */
package encoders;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsd;
import encoding.EncoderContext;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import helpers.DescriptorHelper;

import java.io.IOException;
import java.util.HashMap;

public final class LanguageOptionEncoder implements ObjectEncoder {
    public static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();
    public static final FieldDescriptor languageOptionDescriptor;
    public static final FieldDescriptor isUsingLegacyApiDescriptor;
    public static final FieldDescriptor sdkVersionDescriptor;

    static {
        zzct builder = new zzct();
        // Numbering here starts at 3, so languageOption goes out with tag 3, isUsingLegacyApi with
        // 4 and sdkVersion with 5.
        builder.a = 3;
        HashMap map = DescriptorHelper.singletonProperties(zzcx.class, builder.a());
        languageOptionDescriptor = new FieldDescriptor("languageOption", DescriptorHelper.freeze(map));
        zzct builder2 = new zzct();
        builder2.a = 4;
        HashMap map1 = DescriptorHelper.singletonProperties(zzcx.class, builder2.a());
        isUsingLegacyApiDescriptor = new FieldDescriptor("isUsingLegacyApi", DescriptorHelper.freeze(map1));
        zzct builder3 = new zzct();
        builder3.a = 5;
        HashMap map2 = DescriptorHelper.singletonProperties(zzcx.class, builder3.a());
        sdkVersionDescriptor = new FieldDescriptor("sdkVersion", DescriptorHelper.freeze(map2));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A null value passes this cast and then throws NullPointerException on options.a, before
        // any field is added.
        zzsd options = (zzsd) value;
        EncoderContext encoderContext = (EncoderContext) context;
        zzsb languageOption = options.a;
        encoderContext.add(languageOptionDescriptor, languageOption);
        encoderContext.add(isUsingLegacyApiDescriptor, null);
        encoderContext.add(sdkVersionDescriptor, null);
    }
}
