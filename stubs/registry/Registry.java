// Stand-in for an ML Kit common internal: the component registry a client is built from.
package registry;

public class Registry {
}
