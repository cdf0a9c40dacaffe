// Stand-in for Glide's GlideUrl.
package loader;

public final class UrlModel {
}
