// Stand-in for a Ktor Logging interceptor (response pipeline, logs the body).
package client;

public final class ResponseInterceptor {
    public final Object plugin;

    public ResponseInterceptor(Object plugin, Object continuation, int arity) {
        this.plugin = plugin;
    }
}
