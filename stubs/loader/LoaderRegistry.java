// Stand-in for Glide's MultiModelLoaderFactory (build(model, data)), as the URL loader factory names it.
package loader;

public interface LoaderRegistry {
    Loader build(Class<?> model, Class<?> data);
}
