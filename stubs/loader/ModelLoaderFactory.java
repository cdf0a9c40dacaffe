// Stand-in for Glide's ModelLoaderFactory (build), as the asset loader factory names it.
package loader;

public interface ModelLoaderFactory {
    ModelLoader createAssetLoader(MultiModelLoaderFactory factory);
}
