// Stand-in for Glide's ModelCache (an LRU of model URLs), holding its size.
package loader;

public final class ModelCache {
    public final long size;

    public ModelCache(long size) {
        this.size = size;
    }
}
