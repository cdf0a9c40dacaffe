// Stand-in for a settable future (AndroidX ResolvableFuture): j sets the value, k the failure.
package threading;

public class ResolvableFutureImpl<V> {
    public V value;
    public Throwable failure;

    public boolean j(V v) {
        value = v;
        return true;
    }

    public boolean k(Throwable t) {
        failure = t;
        return true;
    }
}
