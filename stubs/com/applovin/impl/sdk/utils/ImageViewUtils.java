// Stand-in for an AppLovin SDK internal used by the app's merged runnables: ImageViewUtils: puts the image into the view.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import com.applovin.impl.sdk.k_2;

public class ImageViewUtils {
    public static void b(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void e(String url, k_2 sdk, ImageView view, Uri uri) {
        if (view != null) view.setImageURI(uri);
    }
}
