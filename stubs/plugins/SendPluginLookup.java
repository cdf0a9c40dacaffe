// Stand-in for Ktor's HttpClient.plugin(HttpSend) lookup.
package plugins;

public final class SendPluginLookup {
    public static Object find(Object scope) {
        return SendPlugin.instance;
    }
}
