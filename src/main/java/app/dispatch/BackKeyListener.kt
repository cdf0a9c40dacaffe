package app.dispatch

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norrania.deepsearch.R

/**
 * The back key on a screen's view: mode 3 closes History (as its close button does), mode 5 leaves
 * More for the screen before it.
 */
class BackKeyListener(private val mode: Int, private val fragment: Fragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action != KeyEvent.ACTION_UP) return true
        when (mode) {
            3 -> fragment.parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right)
                .remove(fragment)
                .commit()
            else -> if (!fragment.findNavController().popBackStack()) fragment.requireActivity().finish()
        }
        return true
    }
}
