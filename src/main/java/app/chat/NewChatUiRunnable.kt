/*
 * Applies one chat-screen update picked by operation. 0 shows the genre title and makes the action
 * button usable, 1 focuses the message input, and any other value ends a reply by clearing
 * isResponding, enabling send and passing messages to onMessagesUpdated.
 */
package app.chat

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.chat.ChatFragment

class NewChatUiRunnable(private val fragment: ChatFragment, private val operation: Int) : Runnable {
    override fun run() {
        when (operation) {
            0 -> {
                // With no fragment view the title is left unchanged, but the action button is
                // still enabled.
                val layout = fragment.view?.findViewById<ConstraintLayout>(R.id.main_layout)
                layout?.findViewById<TextView>(R.id.genre_title_tv)?.text =
                    fragment.genreTitle
                fragment.actionButton?.alpha = 1f
                fragment.actionButton?.isClickable = true
                fragment.actionButton?.isEnabled = true

            }
            1 -> {
                fragment.textInputEditText.requestFocus()
            }
            else -> {
                fragment.isResponding = false
                fragment.sendMsgBtn.isClickable = true
                fragment.sendMsgBtn.isEnabled = true
                fragment.onMessagesUpdated(fragment.messages)
            }
        }
    }

}
