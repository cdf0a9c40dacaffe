package home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.home.HomeFragment

/**
 * The Back button of a card's step overlay: shows the step before again, which is answered anew.
 * Modes 0 (number), 2 (text) and 3 (long text) close the keyboard; 1 (multi_choice) has none.
 */
class PromptDialogListener(
    private val fragment: HomeFragment,
    private val layout: ConstraintLayout,
    private val dialog: List<Dialog>,
    private val item: PromptBox,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode != 1) fragment.hideKeyboard()
        layout.visibility = View.GONE
        fragment.currentStep--
        if (fragment.currentStep < fragment.selectedItems.size) {
            fragment.selectedItems.removeAt(fragment.currentStep)
        }
        fragment.showDialog(dialog, item)
    }
}
