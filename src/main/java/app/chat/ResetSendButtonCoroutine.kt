/*
 * Clears the saved chat's sending flag and re-enables its send button, but only while the fragment
 * is added.
 */
package app.chat

import com.norrania.deepsearch.ui.chat.SavedChatFragment

class ResetSendButtonCoroutine(val chat: SavedChatFragment) {
    fun invoke() {
        if (!this.chat.isAdded) {
            return
        }
        this.chat.isSending = false
        this.chat.sendSavedBtn.setClickable(true)
        this.chat.sendSavedBtn.setEnabled(true)
    }
}
