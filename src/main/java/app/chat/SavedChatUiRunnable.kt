/*
 * Runs one UI update on the saved chat screen, chosen by kind. Kind 0 redraws the message list.
 * Kind 1 clears isSending and re-enables the send button. Any other value redraws the list and
 * re-enables the button but leaves isSending as it is.
 */
package app.chat

import com.norrania.deepsearch.ui.chat.SavedChatFragment
import java.util.Random

class SavedChatUiRunnable(val chat: SavedChatFragment, val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                this.chat.recycler.getAdapter()?.notifyDataSetChanged()
            }
            1 -> {
                this.chat.isSending = false
                this.chat.sendSavedBtn.setClickable(true)
                this.chat.sendSavedBtn.setEnabled(true)
            }
            else -> {
                Random().nextLong()
                this.chat.recycler.getAdapter()?.notifyDataSetChanged()
                this.chat.sendSavedBtn.setClickable(true)
                this.chat.sendSavedBtn.setEnabled(true)
            }
        }
    }
}
