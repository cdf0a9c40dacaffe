// Stand-in for a Ktor Logging block (logs the response body).
package features;

public final class FeatureRequestBlock {
    public FeatureRequestBlock(Object plugin, Object continuation) {
    }
}
