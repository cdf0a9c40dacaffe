// Stand-in for Ktor's Logging plugin.
package features;

import attributes.PluginKey;

public final class FeaturePlugin {
    public static final PluginKey key = new PluginKey("ClientLogging");
    public final Object logger;
    public final Object options;
    public final Object filters;
    public final Object sanitizers;

    public FeaturePlugin(Object logger, Object options, Object filters, Object sanitizers) {
        this.logger = logger;
        this.options = options;
        this.filters = filters;
        this.sanitizers = sanitizers;
    }
}
