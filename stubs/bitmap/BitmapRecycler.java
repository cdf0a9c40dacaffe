// Stand-in for Glide's BitmapPool as a decode callback receives it.
package bitmap;

public interface BitmapRecycler {
}
