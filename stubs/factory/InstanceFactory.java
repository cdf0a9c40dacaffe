// Stand-in for Firebase components' ComponentFactory.
package factory;

import components.ComponentContainer;

public interface InstanceFactory {
    Object create(ComponentContainer container);
}
