// Stand-in for a Ktor Logging block (logs the response body).
package features;

public final class FeatureRequestBlock {
    public final Object plugin;

    public FeatureRequestBlock(Object plugin, Object continuation) {
        this.plugin = plugin;
    }
}
