// Stand-in for Firebase's event Publisher.
package events;

public interface Publisher {
    void publish(Event<?> event);
}
