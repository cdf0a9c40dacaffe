// Stand-in for a Dagger Provider (datatransport's package-name and event-store providers).
package supply;

public interface InstanceSupplier {
    Object get();
}
