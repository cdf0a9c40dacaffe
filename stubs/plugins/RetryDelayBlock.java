// Stand-in for Ktor's HttpRequestRetry delay block.
package plugins;

public final class RetryDelayBlock {
    public RetryDelayBlock(int arity, Object continuation) {
    }
}
