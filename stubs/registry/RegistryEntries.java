// Stand-in for an ML Kit common internal: the registered entries, read through their provider.
package registry;

import inject.PendingResult;

public final class RegistryEntries {
    public final PendingResult entries;

    public RegistryEntries(PendingResult entries) {
        this.entries = entries;
    }
}
