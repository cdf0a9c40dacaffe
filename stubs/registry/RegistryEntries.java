// Stand-in for an ML Kit common internal: built from the provider of the registered entries.
package registry;

import inject.PendingResult;

public final class RegistryEntries {
    public RegistryEntries(PendingResult entries) {
    }
}
