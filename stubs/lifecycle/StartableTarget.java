// Stand-in for Glide's LifecycleListener.
package lifecycle;

public interface StartableTarget {
    void onStart();
}
