// Stand-in for Ktor's HttpClientPlugin (key and prepare), as the client plugins implement it.
package api;

import attributes.PluginKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ClientPlugin {
    PluginKey getKey();
    Object prepare(Function1<Object, Unit> block);
}
