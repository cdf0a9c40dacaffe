// Stand-in for Ktor's HttpPlainText plugin: accepted charsets, their quality and the fallback charset.
package plugins;

import attributes.PluginKey;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

public final class CharsetPlugin {
    public static final PluginKey key = new PluginKey("HttpPlainText");
    public final Set<?> charsets;
    public final Map<?, ?> quality;
    public final Charset fallback;

    public CharsetPlugin(Set<?> charsets, Map<?, ?> quality, Charset fallback) {
        this.charsets = charsets;
        this.quality = quality;
        this.fallback = fallback;
    }
}
