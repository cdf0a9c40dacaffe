// Stand-in for an empty holder that a library supplier creates.
package storage;

public final class Container {
}
