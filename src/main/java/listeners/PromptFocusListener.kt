package listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Home's question field (mode 2) does not open the keyboard on focus by itself: this shows the
 * keyboard when the field gets focus and hides it when the field loses it.
 */
class PromptFocusListener(private val mode: Int, private val fragment: Fragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val imm = fragment.requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        else imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
