// Stand-in for a Ktor plugin interceptor lambda (nothing it is built with is kept).
package client;

public final class PluginInterceptor {
    public PluginInterceptor(Object target, Object continuation, int arity) {
    }
}
