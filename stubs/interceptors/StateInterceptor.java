// Stand-in for a Ktor request-state interceptor lambda (what it was built with).
package interceptors;

public final class StateInterceptor {
    public final Object plugin;
    public final Object client;

    public StateInterceptor(Object plugin, Object client, Object continuation, int arity) {
        this.plugin = plugin;
        this.client = client;
    }
}
