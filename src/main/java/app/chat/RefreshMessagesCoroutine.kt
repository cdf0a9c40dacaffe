/*
 * Redraws the whole message list, re-enables send and reports the messages;
 * SendNewChatFileCoroutine calls it on the main thread.
 */
package app.chat

import com.norrania.deepsearch.ui.chat.ChatFragment

class RefreshMessagesCoroutine(private val fragment:ChatFragment) {
    fun run(){
        fragment.recycler.adapter?.notifyDataSetChanged()
        fragment.sendMsgBtn.isClickable = true
        fragment.sendMsgBtn.isEnabled = true
        fragment.onMessagesUpdated(fragment.messages)

    }
}
