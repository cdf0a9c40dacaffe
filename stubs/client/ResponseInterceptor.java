// Stand-in for a Ktor Logging interceptor (response pipeline, logs the body).
package client;

public final class ResponseInterceptor {
    public ResponseInterceptor(Object plugin, Object continuation, int arity) {
    }
}
