// Stand-in for Glide's Downsampler.DecodeCallbacks.
package decode;

import android.graphics.Bitmap;
import bitmap.BitmapRecycler;

public interface DecodeListener {
    void onBitmapLoaded(BitmapRecycler pool, Bitmap bitmap);
}
