// Stand-in for Firebase components' ComponentFactory, under the two forms its implementers use.
package components;

public interface InstanceFactory {
    default Object create(registry.DependencyContainer container) {
        throw new UnsupportedOperationException();
    }

    default Object resolve(componentruntime.ComponentLookup container) {
        throw new UnsupportedOperationException();
    }
}
