// Stand-in for Glide's ModelCache (an LRU of model URLs), built with its size.
package loader;

public final class ModelCache {
    public ModelCache(long size) {
    }
}
