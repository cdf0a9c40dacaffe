/*
 * Redraws the saved chat's message list, and skips the redraw once the fragment is no longer
 * added.
 */
package app.chat

import com.norrania.deepsearch.ui.chat.SavedChatFragment

class RefreshIfActiveCoroutine(val chat: SavedChatFragment) {
    fun invoke() {
        if (!this.chat.isAdded) {
            return
        }
        val adapter = this.chat.recycler.getAdapter()
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }
}
