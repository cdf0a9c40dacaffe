// Stand-in for Glide's UrlLoader: loads URLs through the GlideUrl loader it wraps.
package loader;

public final class DelegatingLoader implements Loader {
    public final Loader delegate;

    public DelegatingLoader(Loader delegate, int kind) {
        this.delegate = delegate;
    }
}
