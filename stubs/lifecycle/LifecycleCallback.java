// Stand-in for Glide's Lifecycle (listeners told of start and stop).
package lifecycle;

public interface LifecycleCallback {
    void notifyStart(StartableTarget target);

    void notifyStop(StartableTarget target);
}
