// Stand-in for a Ktor plugin interceptor lambda (what it was built with).
package client;

public final class PluginInterceptor {
    public final Object target;
    public final int arity;

    public PluginInterceptor(Object target, Object continuation, int arity) {
        this.target = target;
        this.arity = arity;
    }
}
