// Stand-in for a library no-argument callback.
package coroutines;

public interface Callback {
    void run();
}
