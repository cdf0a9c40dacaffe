// Stand-in for Kotlin's String.startsWith(prefix, ignoreCase).
package textsearch;

public final class StringChecks {
    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
