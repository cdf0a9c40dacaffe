// Stand-in for Ktor's HttpRequestRetry plugin.
package plugins;

import attributes.PluginKey;

public final class RetryPlugin {
    public static final PluginKey key = new PluginKey("RetryFeature");

    public RetryPlugin(RetryConfig config) {
    }
}
