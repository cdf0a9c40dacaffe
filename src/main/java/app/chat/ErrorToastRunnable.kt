/*
 * Posted to the UI thread after a failed request on the saved-chat screen. It shows the exception
 * message, turns sendSavedBtn back on, hands back a credit through refundCredit and stops the
 * adapter's typing animation. The mode value picks a branch, but mode 0 and every other mode run
 * the same steps.
 */
package app.chat

import android.widget.Toast

import com.norrania.deepsearch.ui.chat.SavedChatFragment

class ErrorToastRunnable(private val fragment: SavedChatFragment, private val error: Exception, private val mode: Int) : Runnable {
    override fun run() {
        // Skipped when the fragment has left its activity, because requireContext would throw.
        if (!fragment.isAdded) return
        when (mode) {
            0 -> {
                // If the exception has no message, toString on the null message makes the toast
                // read "null".
                Toast.makeText(fragment.requireContext(), error.message.toString(), Toast.LENGTH_SHORT).show()
                fragment.sendSavedBtn.isClickable = true
                fragment.sendSavedBtn.isEnabled = true
                fragment.creditManager.refundCredit()
                fragment.adapter?.let {
                    it.animateTyping = false
                    // notifyDataSetChanged redraws every row so that clearing animateTyping takes
                    // effect on screen.
                    it.notifyDataSetChanged()
                }
            }
            else -> {
                Toast.makeText(fragment.requireContext(), error.message.toString(), Toast.LENGTH_SHORT).show()
                fragment.sendSavedBtn.isClickable = true
                fragment.sendSavedBtn.isEnabled = true
                fragment.creditManager.refundCredit()
                fragment.adapter?.let {
                    it.animateTyping = false
                    it.notifyDataSetChanged()
                }
            }
        }
    }
}
