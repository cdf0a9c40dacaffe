// Stand-in for the Dagger provider of datatransport's SchedulerConfig.
package settings;

public interface ConfigSource extends javax.inject.Provider<Object> {
}
