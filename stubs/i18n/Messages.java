// Stand-in for iText's MessageLocalization.getComposedMessage: the key with {1} filled.
package i18n;

public final class Messages {
    public static String compose(String key, Object p1) {
        return key + ": " + p1;
    }
}
