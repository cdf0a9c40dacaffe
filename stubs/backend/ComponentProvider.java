// Stand-in for a datatransport Dagger provider (schema manager, backend config).
package backend;

public interface ComponentProvider {
    Object get();
}
