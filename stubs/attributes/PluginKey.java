// Stand-in for Ktor's AttributeKey: the name a client plugin is stored under.
package attributes;

public final class PluginKey {
    public final String name;

    public PluginKey(String name) {
        this.name = name;
    }
}
