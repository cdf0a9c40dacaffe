// Stand-in for Ktor's HttpRequestRetry plugin.
package plugins;

import attributes.PluginKey;

public final class RetryPlugin {
    public static final PluginKey key = new PluginKey("RetryFeature");
    public final RetryConfig config;

    public RetryPlugin(RetryConfig config) {
        this.config = config;
    }
}
