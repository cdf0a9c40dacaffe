// Stand-in for Ktor's HttpPlainText plugin: its key (built from accepted charsets, their quality and the fallback charset, none kept).
package plugins;

import attributes.PluginKey;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

public final class CharsetPlugin {
    public static final PluginKey key = new PluginKey("HttpPlainText");

    public CharsetPlugin(Set<?> charsets, Map<?, ?> quality, Charset fallback) {
    }
}
