// Stand-in for an ML Kit common internal: one registered entry.
package registry;

public class RegistryEntry {
}
