// Stand-in for Ktor's HttpRequestRetry conditions (5xx responses, exceptions).
package plugins;

public final class RetryCondition {
    public static final RetryCondition serverErrors = new RetryCondition(0, 0);

    public RetryCondition(int kind, int arity) {
    }
}
