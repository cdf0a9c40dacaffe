// Stand-in for Ktor's HttpClientPlugin (install), as the client plugins implement it.
package plugins;

import client.HttpClientScope;

public interface ClientPluginSpec {
    void install(Object plugin, HttpClientScope scope);
}
