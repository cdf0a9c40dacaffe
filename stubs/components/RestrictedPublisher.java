// Stand-in for Firebase components' RestrictedComponentContainer.RestrictedPublisher.
package components;

import events.Publisher;

public final class RestrictedPublisher implements Publisher {
}
