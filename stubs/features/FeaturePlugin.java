// Stand-in for Ktor's Logging plugin.
package features;

import attributes.PluginKey;

public final class FeaturePlugin {
    public static final PluginKey key = new PluginKey("ClientLogging");
    public final Object options;

    public FeaturePlugin(Object logger, Object options, Object filters, Object sanitizers) {
        this.options = options;
    }
}
