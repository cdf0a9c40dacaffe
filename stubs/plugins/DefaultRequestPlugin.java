// Stand-in for Ktor's DefaultRequest plugin: its key (built with the block that fills each request's defaults, not kept).
package plugins;

import attributes.PluginKey;

public final class DefaultRequestPlugin {
    public static final PluginKey key = new PluginKey("DefaultRequest");

    public DefaultRequestPlugin(Object block) {
    }
}
