package app.ui.overlay

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrania.deepsearch.ui.history.HistoryChatFragment

/**
 * A simple [View.OnClickListener] for overlay behavior inside
 * the History Chat screen.
 *
 * Mode Behavior:
 * - 0: Hides overlay and popup view if the overlay is currently visible.
 * - 1: Always hides current layout and overlay.
 * - 2 and any other value: Always hides both overlay and popup view.
 *
 * Used primarily to handle dismissal of dialog or popup panels.
 *
 * @param fragment The hosting [HistoryChatFragment] containing the overlay.
 * @param layout The [ConstraintLayout] popup/dialog to hide.
 * @param mode Defines the overlay dismissal behavior.
 */
class HideOverlayListener(private val fragment: HistoryChatFragment, private val layout: ConstraintLayout, private val mode: Int) : View.OnClickListener {
    /**
     * Secondary constructor with parameter order reversed; always uses mode 1.
     */
    constructor(layout: ConstraintLayout, fragment: HistoryChatFragment):this(
        fragment,
        layout,
        mode = 1
    )

    /**
     * Handles the overlay hide logic based on the current [mode].
     */
    override fun onClick(v: View) {
        // Modes 2 and any unlisted value behave the same; mode 1 differs only in the order the two
        // views are hidden.
        when(mode){
            0->{
                // In mode 0 the popup is hidden only while the overlay is showing, so a popup left
                // visible after the overlay is gone stays on screen.
                if (fragment.overlayer.visibility == View.VISIBLE) {
                    fragment.overlayer.visibility = View.GONE
                    layout.visibility = View.GONE
                }

            }1->{
            layout.visibility = View.GONE
            fragment.overlayer.visibility = View.GONE
        }2->{
            fragment.overlayer.visibility = View.GONE
            layout.visibility = View.GONE
        }
            else->{
                fragment.overlayer.visibility = View.GONE
                layout.visibility = View.GONE}

        }

    }
}
