// Stand-in for datatransport's EventStore interface.
package eventstore;

public interface EventRepository {
}
