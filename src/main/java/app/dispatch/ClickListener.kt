package app.dispatch

import android.view.View
import com.norrania.deepsearch.data.Messages
import ui.chat.messages.ChatAdapter
import ui.chat.messages.MessageActionListener2
import ui.chat.messages.MessageViewHolder2

/**
 * A reply action of a saved chat's message list. Mode 2 (regenerate) asks again for a reply to the
 * user message before this one, as the resend does.
 */
class ClickListener(val adapter: ChatAdapter, val message: Messages, val holder: MessageViewHolder2, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        MessageActionListener2(adapter, message, holder, 0).onClick(v)
    }
}
