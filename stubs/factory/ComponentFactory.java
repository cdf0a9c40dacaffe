// Stand-in for Firebase components' ComponentFactory as ML Kit's registrars implement it.
package factory;

import components.ComponentContainer;

public interface ComponentFactory {
    Object createComponent(ComponentContainer container);
}
