// Stand-in for Glide's AssetUriLoader (file:///android_asset/ paths), built with its asset manager and fetcher factory (not kept).
package loader;

import android.content.res.AssetManager;

public final class AssetUriLoader implements ModelLoader {
    public AssetUriLoader(AssetManager manager, AssetFetcherFactory factory) {
    }
}
