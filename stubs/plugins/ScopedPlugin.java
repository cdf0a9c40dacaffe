// Stand-in for Ktor's a scope-bound response plugin: its attribute key.
package plugins;

import attributes.PluginKey;

public final class ScopedPlugin {
    public static final PluginKey KEY = new PluginKey("ScopedPlugin");
}
