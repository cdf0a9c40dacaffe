// Stand-in for Ktor's DefaultRequest plugin: the block that fills each request's defaults.
package plugins;

import attributes.PluginKey;

public final class DefaultRequestPlugin {
    public static final PluginKey key = new PluginKey("DefaultRequest");
    public final Object block;

    public DefaultRequestPlugin(Object block) {
        this.block = block;
    }
}
