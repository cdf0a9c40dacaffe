// Stand-in for Firebase encoders' JsonValueObjectEncoderContext: writes the object as JSON (its toString as a string).
package jsonencoding;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonObjectEncoder {
    public final JsonWriter jsonWriter;

    public JsonObjectEncoder(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean skipNulls) {
        jsonWriter = new JsonWriter(writer);
    }

    public JsonObjectEncoder encode(Object value) throws IOException {
        jsonWriter.value(String.valueOf(value));
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
