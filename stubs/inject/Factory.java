// Stand-in for Dagger's Factory (a javax.inject.Provider).
package inject;

public interface Factory extends javax.inject.Provider<Object> {
}
