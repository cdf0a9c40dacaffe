// Stand-in for a User Messaging Platform constant holder.
package consent;

public final class ConsentSettings {
    public static final int CODE = 0;
}
