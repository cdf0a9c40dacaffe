// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (start/end form).
package insets;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding padding);
}
