// Stand-in for the Amazon APS SDK's fullscreen ad view.
package adviews;

import android.content.Context;
import com.amazon.device.ads.DTBAdView;

public class FullscreenAdView extends DTBAdView {
    public FullscreenAdView(Context context) {
        super(context);
    }
}
