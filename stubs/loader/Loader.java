// Stand-in for Glide's ModelLoader, as the URL loader factory names it.
package loader;

public interface Loader {
}
