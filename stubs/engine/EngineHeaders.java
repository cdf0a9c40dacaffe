// Stand-in for Ktor's engine DATE_HEADERS: headers sent once per value.
package engine;

import java.util.Set;

public final class EngineHeaders {
    public static final Set<String> DATE_HEADERS = Set.of("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since");
}
