// Stand-in for Firebase components' ComponentFactory (the form that reads a ComponentLookup).
package components;

import componentruntime.ComponentLookup;

public interface ProviderFactory {
    Object registerProvider(ComponentLookup container);
}
