// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (buildFetcher).
package loader;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher<?> createDataFetcher(AssetManager manager, String path);
}
