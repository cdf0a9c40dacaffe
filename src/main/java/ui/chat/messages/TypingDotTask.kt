package ui.chat.messages

import android.animation.ObjectAnimator
import android.widget.ImageView

/** Starts the bounce of one typing dot (modes 0 and 1: the second and third dot, started later). */
class TypingDotTask(private val dot: ImageView, private val mode: Int) : Runnable {
    override fun run() {
        ObjectAnimator.ofFloat(dot, "translationY", -20f).apply {
            duration = 500
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }.start()
    }
}
