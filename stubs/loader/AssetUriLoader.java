// Stand-in for Glide's AssetUriLoader: loads file:///android_asset/ paths through its fetcher factory.
package loader;

import android.content.res.AssetManager;

public final class AssetUriLoader implements ModelLoader {
    public final AssetManager manager;
    public final AssetFetcherFactory factory;

    public AssetUriLoader(AssetManager manager, AssetFetcherFactory factory) {
        this.manager = manager;
        this.factory = factory;
    }
}
