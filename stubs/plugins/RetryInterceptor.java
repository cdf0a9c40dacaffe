// Stand-in for Ktor's HttpRequestRetry interceptor (added to HttpSend).
package plugins;

public final class RetryInterceptor {
    public RetryInterceptor(Object plugin, Object scope, Object continuation) {
    }
}
