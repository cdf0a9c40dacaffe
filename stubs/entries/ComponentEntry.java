// Stand-in for an ML Kit common component (the entry a component factory returns).
package entries;

public final class ComponentEntry {
}
