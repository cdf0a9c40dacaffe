// Stand-in for a settable future (AndroidX ResolvableFuture): j sets the value, k the failure (both accepted; nothing here keeps them).
package threading;

public class ResolvableFutureImpl<V> {
    public boolean j(V v) {
        return true;
    }

    public boolean k(Throwable t) {
        return true;
    }
}
