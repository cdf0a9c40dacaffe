package app.dispatch

import android.view.View
import com.norrania.deepsearch.data.Messages
import ui.chat.messages.MessageActionListener
import ui.chat.messages.MessageAdapter
import ui.chat.messages.MessageViewHolder

/**
 * A reply action of ChatFragment's message list. Mode 1 (the loading row of the last reply)
 * regenerates the reply: the user message before it is sent again, as the retry does.
 */
class MessageClickListener(
    val adapter: MessageAdapter,
    val message: Messages,
    val holder: MessageViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        MessageActionListener(adapter, message, holder, 0).onClick(v)
    }
}
