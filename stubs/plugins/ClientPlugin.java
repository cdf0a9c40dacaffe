// Stand-in for Ktor's HttpClientPlugin, under the two member sets its implementers use.
package plugins;

import attributes.PluginKey;
import client.HttpClientScope;

public interface ClientPlugin {
    PluginKey getKey();

    default void register(Object plugin, HttpClientScope scope) {
        registerPlugin(plugin, scope);
    }

    default void registerPlugin(Object plugin, HttpClientScope scope) {
        throw new UnsupportedOperationException();
    }

    default Object prepare(kotlin.jvm.functions.Function1<Object, Object> block) {
        return createFromBuilder(block);
    }

    default Object createFromBuilder(kotlin.jvm.functions.Function1<Object, Object> block) {
        throw new UnsupportedOperationException();
    }
}
