package explore

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrania.deepsearch.ui.explore.ExploreFragment

/**
 * Handles the event when an overlay view is clicked.
 *
 * This listener is responsible for managing the hiding of an overlay view based on
 * the provided `mode`. It supports different modes, each with distinct behavior
 * related to how the overlay is handled within the `ExploreFragment`.
 *
 * The behavior of this listener depends on the value of the `mode` parameter:
 * - **Mode 0, 2, or 3**: These modes call `hideKeyboard()` on the `ExploreFragment` before hiding the overlay,
 *   resetting the dialog index `currentStep` and hiding the fragment's `overlayer`.
 * - **Mode 1**: The overlay is hidden, `currentStep` is reset and `overlayer` is hidden.
 * - **Other modes**: Like mode 1, and `isLoading` is cleared as well.
 *
 * @property layout The `ConstraintLayout` that represents the overlay view that will be hidden.
 * @property fragment The reference to the `ExploreFragment` that hosts this listener.
 * @property mode The mode of operation that determines how the click is handled.
 */
class HideOverlayClickListener(
  private val layout: ConstraintLayout,
  private val fragment: ExploreFragment,
  private val mode: Int
) : View.OnClickListener {

  /**
   * Same as the primary constructor with the first two arguments swapped, so either order
   * compiles.
   */
  constructor(fragment: ExploreFragment, layout: ConstraintLayout, mode: Int) : this(layout, fragment, mode)

  /**
   * Handles the click event on the overlay view.
   *
   * - **Mode 0, 2, or 3**:
   *   - Calls the `hideKeyboard()` method on the `fragment`.
   *   - Hides the overlay by setting its visibility to `View.GONE`.
   *   - Resets `currentStep` and hides `overlayer`.
   *
   * - **Mode 1**:
   *   - Hides the overlay, resets `currentStep` and hides `overlayer`.
   *
   * - **Other modes**:
   *   - Hides the overlay, sets `isLoading` to false, resets `currentStep` and hides `overlayer`.
   *
   * @param v The view that was clicked.
   */
  override fun onClick(v: View?) {
    // Only the else branch clears isLoading; modes 0 to 3 leave it as it was.
    when (mode) {
      // Only these modes hide the keyboard before closing.
      0, 2, 3 -> {
        fragment.hideKeyboard()
        layout.visibility = View.GONE
        // Resetting to 0 makes the next dialog flow start from its first dialog.
        fragment.currentStep = 0
        // The shared overlayer is hidden in every mode along with this layout.
        fragment.overlayer.visibility = View.GONE
      }

      1 -> {
        layout.visibility = View.GONE
        fragment.currentStep = 0
        fragment.overlayer.visibility = View.GONE
      }

      else -> {
        layout.visibility = View.GONE
        fragment.isLoading = false
        fragment.currentStep = 0
        fragment.overlayer.visibility = View.GONE
      }
    }
  }
}
