// Stand-in for Ktor's BodyProgress plugin: its attribute key.
package plugins;

import attributes.PluginKey;

public final class ObservableContentPlugin {
    public static final PluginKey KEY = new PluginKey("ObservableContentPlugin");
}
