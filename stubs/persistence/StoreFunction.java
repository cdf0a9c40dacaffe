// Stand-in for datatransport's SQLiteEventStore.Function (transport-runtime internal).
package persistence;

public interface StoreFunction<T, U> {
    U apply(T input);
}
