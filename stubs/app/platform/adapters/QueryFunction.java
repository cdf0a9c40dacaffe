// Stand-in for datatransport's SQLiteEventStore.Function as a row mapper (ServiceAdapter): one persistence.StoreFunction.
package app.platform.adapters;

public interface QueryFunction extends persistence.StoreFunction<Object, Object> {
}
