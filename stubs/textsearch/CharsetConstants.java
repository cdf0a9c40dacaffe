// Stand-in for Kotlin's Charsets (DEFAULT is UTF-8).
package textsearch;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
