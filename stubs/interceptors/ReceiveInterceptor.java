// Stand-in for a Ktor Logging interceptor (receive pipeline, logs the response).
package interceptors;

public final class ReceiveInterceptor {
    public final Object plugin;
    public final Object extra;

    public ReceiveInterceptor(Object plugin, Object extra) {
        this.plugin = plugin;
        this.extra = extra;
    }
}
