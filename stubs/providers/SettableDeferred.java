// Stand-in for Firebase components' OptionalProvider: its delegate (NOT_PROVIDED until provided) and pending handler.
package providers;

public class SettableDeferred<T> {
    public static final Object NOT_PROVIDED = new Object();
    public Object delegate = NOT_PROVIDED;
    public Object handler;
}
