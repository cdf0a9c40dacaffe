// Stand-in for a Ktor request-state interceptor lambda (nothing it is built with is kept).
package interceptors;

public final class StateInterceptor {
    public StateInterceptor(Object plugin, Object client, Object continuation, int arity) {
    }
}
