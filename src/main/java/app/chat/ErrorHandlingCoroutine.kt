/*
 * Reports a failed request on a saved chat, but only while the fragment is added. It shows the
 * exception message, re-enables sending, refunds the credit and redraws the list without the
 * typing animation.
 */
package app.chat

import android.widget.Toast
import com.norrania.deepsearch.ui.chat.SavedChatFragment

class ErrorHandlingCoroutine(val chat: SavedChatFragment, val error: Exception) {
    fun invoke() {
        if (!this.chat.isAdded) {
            return
        }
        // A null message becomes the text "null" through toString().
        Toast.makeText(this.chat.requireContext(), this.error.message.toString(), Toast.LENGTH_SHORT).show()
        this.chat.sendSavedBtn.setClickable(true)
        this.chat.sendSavedBtn.setEnabled(true)
        this.chat.creditManager.refundCredit()
        val adapter = this.chat.adapter
        if (adapter != null) {
            // Clearing animateTyping before the refresh removes the typing dots.
            adapter.animateTyping = false
            adapter.notifyDataSetChanged()
        }
    }
}
