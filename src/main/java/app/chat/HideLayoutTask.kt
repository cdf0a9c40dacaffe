package app.chat

import android.view.View

/** Hides the given view when run (mode 0: the "copied" banner after its delay). */
class HideLayoutTask(private val view: View, private val mode: Int) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
