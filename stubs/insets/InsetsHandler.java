// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (insets applied over the saved padding).
package insets;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsHandler {
    WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets, ViewPadding padding);
}
