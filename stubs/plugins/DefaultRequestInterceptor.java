// Stand-in for Ktor's DefaultRequest interceptor (request pipeline).
package plugins;

public final class DefaultRequestInterceptor {
    public DefaultRequestInterceptor(Object plugin, Object continuation) {
    }
}
