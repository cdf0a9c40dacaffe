// Stand-in for Firebase components' ComponentFactory as ExecutorProvider implements it.
package registry;

public interface ComponentFactory {
    Object create(components.ComponentContainer container);
}
