// Stand-in for Firebase's inject.Provider.
package results;

public interface PendingResult<T> {
    T get();
}
