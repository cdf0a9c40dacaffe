// Stand-in for Ktor's HttpRequestRetry configuration.
package plugins;

public final class RetryConfig {
    public Object delay;
    public Object shouldRetry;
    public int maxRetries;
    public Object shouldRetryOnException;

    public static void exponentialDelay(RetryConfig config, double base, long maxDelayMs, int mask) {
    }
}
