/*
 * Lists saved chats and wires each row's open and more buttons to ChatItemClickListener. The
 * holder and this adapter are passed along so the listener can read chats and chatActions at click
 * time.
 */
package ui.chat.messages

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.overlay.HistoryListController
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.ChatModel

class ChatHistoryAdapter(
    val chats: List<ChatModel>,
    private val prefs: SharedPreferences,
    val chatActions: HistoryListController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        // Without the isBought flag, at most six chats are listed: 10 chats give 6 rows and 4
        // chats give 4. With the flag, every chat is listed. The flag is read again on every
        // count.
        val isBought = prefs.getBoolean("isBought", false)
        val maxChats = 6
        return if (isBought) chats.size else if (chats.size >= maxChats) maxChats else chats.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatViewHolder = holder as ChatViewHolder
        // position is below getItemCount, which never exceeds chats.size, so this index stays in
        // range.
        val chat = chats[position]
        chatViewHolder.titleView.text = chat.title

        // Models whose name contains "chat" (deepseek-chat) get chatLabel, and every other model
        // gets gptLabel.
        if (chat.gptModel.contains("chat")) {
            chatViewHolder.chatLabel.visibility = View.VISIBLE
            chatViewHolder.gptLabel.visibility = View.GONE
        } else {
            chatViewHolder.chatLabel.visibility = View.GONE
            chatViewHolder.gptLabel.visibility = View.VISIBLE

        }


        // New listeners are made on each bind, with code 0 for open and 1 for the more menu. Each
        // reads the row position from the holder when clicked, not from this bind.
        chatViewHolder.openButton.setOnClickListener(ChatItemClickListener(chatViewHolder, this, 0))
        chatViewHolder.moreButton.setOnClickListener(ChatItemClickListener(chatViewHolder, this, 1))


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat, parent, false)
        return ChatViewHolder(view)
    }
}
