// Stand-in for Glide's DiskCache (the no-op adapter's form).
package cache;

import engine.EntryWriter;
import java.io.File;
import load.CacheKey;

public interface DiskStore {
    File getDiskCacheDirectory(CacheKey key);

    void onCacheUpdate(CacheKey key, EntryWriter writer);

    void onReset();
}
