// Stand-in for Ktor's engine DATE_HEADERS (r3.n.a): headers sent once per value.
package r3;

import java.util.Set;

public final class n {
    public static final Set<String> a = Set.of("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since");
}
