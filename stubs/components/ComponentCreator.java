// Stand-in for Firebase components' ComponentFactory (the form that reads the app's DependencyContainer).
package components;

public interface ComponentCreator {
    Object createDefault(ComponentContainer deps);
}
