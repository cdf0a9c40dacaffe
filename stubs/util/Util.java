// Stand-in for Glide's Util (com.bumptech.glide.util.Util): its hex character table.
package util;

public final class Util {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
