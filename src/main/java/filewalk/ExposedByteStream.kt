/*
 * Output stream that exposes its internal buffer without copying; bytes past `size()` are unused.
 */
package filewalk

import java.io.ByteArrayOutputStream

public class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    val buffer: ByteArray
        get() = buf
}
