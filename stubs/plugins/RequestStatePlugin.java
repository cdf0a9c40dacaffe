// Stand-in for Ktor's a request-state (Auth-like) plugin: its attribute key.
package plugins;

import attributes.PluginKey;

public final class RequestStatePlugin {
    public static final PluginKey key = new PluginKey("RequestStatePlugin");
}
