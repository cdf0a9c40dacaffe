// Stand-in for Glide's ModelLoaderFactory (build), as the URL loader factory names it.
package loader;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
