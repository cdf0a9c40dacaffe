package app.ui.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrania.deepsearch.ui.home.HomeFragment

/**
 * A configurable [View.OnClickListener] used in the Home screen
 * for managing UI state, overlays, and keyboard behavior.
 *
 * This listener behaves differently based on the selected [mode].
 *
 * Common actions include:
 * - Hiding keyboard (`hideKeyboard()`)
 * - Hiding popup/dialog layout
 * - Resetting current step of the prompt flow
 * - Resetting loading state
 * - Hiding the overlay
 *
 * @param layout The popup or UI layout to hide.
 * @param fragment The host [HomeFragment].
 * @param mode Behavior selector:
 *             - 0: Full reset (hide keyboard, hide UI, reset state)
 *             - 1: Reset loading + step + hide layout
 *             - 2: Hide keyboard + layout, reset step
 *             - 3: Hide layout + reset step
 */
class HomeOverlayListener(private val layout: ConstraintLayout, private val fragment: HomeFragment, private val mode:Int):
    View.OnClickListener {
    /**
     * Secondary constructor with the parameter order reversed.
     */
    constructor(fragment: HomeFragment, layout: ConstraintLayout, mode: Int):this(
        layout,fragment,mode
    )



    /**
     * Executes actions based on the selected [mode]. This includes:
     *
     * - Keyboard dismissal
     * - Popup hide
     * - UI state resets
     */
    override fun onClick(v: View) {
        // Modes 0, 2 and any unlisted value do the same thing. Mode 1 is the only one that clears
        // isLoading, and modes 1 and 3 leave the keyboard open.
        when(mode){
            0->{
                fragment.hideKeyboard()
                layout.visibility = View.GONE
                // Resetting currentStep to 0 makes the next prompt flow start again from its first
                // step.
                fragment.currentStep = 0
                fragment.overlayer.visibility = View.GONE
            }1->{
            layout.visibility = View.GONE
            // Clearing isLoading here means a later send opens the chat with false.
            fragment.isLoading = false
            fragment.currentStep = 0
            fragment.overlayer.visibility = View.GONE


        }
            2->{
                fragment.hideKeyboard()
                layout.visibility = View.GONE
                fragment.currentStep = 0
                fragment.overlayer.visibility = View.GONE

            }
            3->{
                layout.visibility = View.GONE
                fragment.currentStep = 0
                fragment.overlayer.visibility = View.GONE

            }else->{

                fragment.hideKeyboard()
                layout.visibility = View.GONE
                fragment.currentStep = 0
                fragment.overlayer.visibility = View.GONE



            }


        }

    }
}
