// Stand-in for Firebase components' RestrictedComponentContainer.RestrictedPublisher: hands on to the
// container's publisher only the events that the component declared.
package components;

import errors.CodedException;
import events.Event;
import events.Publisher;
import java.util.Set;

public final class RestrictedPublisher implements Publisher {
    private final Set<?> allowedPublishedEvents;
    private final Publisher delegate;

    public RestrictedPublisher(Set<?> allowedPublishedEvents, Publisher delegate) {
        this.allowedPublishedEvents = allowedPublishedEvents;
        this.delegate = delegate;
    }

    @Override
    public void publish(Event<?> event) {
        if (!allowedPublishedEvents.contains(event.type)) {
            throw new CodedException("Attempting to publish an undeclared event " + event.type + ".", 3);
        }
        delegate.publish(event);
    }
}
