// Stand-in for a Ktor Logging interceptor (receive pipeline, logs the response).
package interceptors;

public final class ReceiveInterceptor {
    public ReceiveInterceptor(Object plugin, Object extra) {
    }
}
