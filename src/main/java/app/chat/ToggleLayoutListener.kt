package app.chat

import android.view.View

/** Mode 0 hides the given view (a close button); mode 1 shows or hides it (a menu button). */
class ToggleLayoutListener(private val view: View, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.visibility = if (mode == 1 && view.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }
}
