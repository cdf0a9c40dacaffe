// Stand-in for Glide's UrlLoader, built around the GlideUrl loader (not kept).
package loader;

public final class DelegatingLoader implements Loader {
    public DelegatingLoader(Loader delegate, int kind) {
    }
}
