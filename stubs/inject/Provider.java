// Stand-in for javax.inject.Provider as datatransport's Dagger factories implement it.
package inject;

public interface Provider {
    Object get();
}
