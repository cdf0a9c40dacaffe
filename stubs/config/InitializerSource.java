// Stand-in for the Dagger provider of datatransport's WorkInitializer.
package config;

public interface InitializerSource extends javax.inject.Provider<Object> {
}
