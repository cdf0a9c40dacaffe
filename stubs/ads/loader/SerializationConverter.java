// Stand-in for Ktor's KotlinxSerializationConverter (serialize), whose continuation the app holds.
package ads.loader;

import coroutines.ContinuationWrapper;
import http.MimeType;
import java.nio.charset.Charset;
import reflect.ValueType;

public class SerializationConverter {
    public Object serialize(MimeType contentType, Charset charset, ValueType typeInfo, Object value, ContinuationWrapper continuation) {
        return value;
    }
}
