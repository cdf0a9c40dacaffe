// Stand-in for Ktor's AttributeKey: the key a client plugin is stored under (its name is not kept).
package attributes;

public final class PluginKey {
    public PluginKey(String name) {
    }
}
