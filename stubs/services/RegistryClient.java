// Stand-in for an ML Kit common internal: a client of the component registry.
package services;

import registry.Registry;

public final class RegistryClient {
    public RegistryClient(Registry registry) {
    }
}
