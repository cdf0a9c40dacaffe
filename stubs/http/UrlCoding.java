// Stand-in for Ktor's URL coding (decodeURLQueryComponent with its default mask, encodeURLParameter).
package http;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UrlCoding {
    /** Mask bit 4 set means plusIsSpace was left at its default (false); 11 leaves it out, so '+' is a space. */
    public static String decode(int start, int end, String s, int mask) {
        boolean plusIsSpace = (mask & 4) == 0;
        return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    public static String encode(String s, boolean spaceToPlus) {
        String e = URLEncoder.encode(s, StandardCharsets.UTF_8).replace("*", "%2A").replace("%7E", "~");
        return spaceToPlus ? e : e.replace("+", "%20");
    }
}
