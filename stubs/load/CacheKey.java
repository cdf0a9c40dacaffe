// Stand-in for Glide's Key.
package load;

public interface CacheKey {
}
