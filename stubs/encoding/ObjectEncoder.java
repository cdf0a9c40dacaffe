// Stand-in for firebase-encoders' ObjectEncoder (used raw): writes a value's fields to an encoder context.
package encoding;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
