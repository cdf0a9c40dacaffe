// Stand-in for Glide's BitmapPool (get, getDirty, put).
package bitmap;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap get(int width, int height, Bitmap.Config config);
    Bitmap getDirty(int width, int height, Bitmap.Config config);
    void put(Bitmap bitmap);
}
