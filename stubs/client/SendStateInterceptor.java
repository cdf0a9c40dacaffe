// Stand-in for a Ktor Logging interceptor (send pipeline, logs the request).
package client;

public final class SendStateInterceptor {
    public SendStateInterceptor(Object plugin, Object continuation, int arity) {
    }
}
