package app.ui.overlay

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.ChatModel
import com.norrania.deepsearch.ui.history.HistoryChatFragment

/** A History row action from the shared menu: mode 0 shares the chat's text, mode 1 copies it. */
class HistoryActionListener(private val chat: ChatModel, private val fragment: HistoryChatFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        fragment.requireView().findViewById<View>(R.id.deleteButtonContainer).visibility = View.GONE
        fragment.overlayer.visibility = View.GONE
        val text = chat.title + "\n\n" + fragment.dbHelper.getMessages(chat.id).joinToString("\n") { message ->
            (if (message.isSentByUser) fragment.getString(R.string.you) else "DeepSearch") + ": " + message.text
        }
        when (mode) {
            0 -> {
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, chat.title)
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                fragment.startActivity(Intent.createChooser(sendIntent, "Share"))
            }
            else -> {
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(chat.title, text))
                Toast.makeText(fragment.requireContext(), R.string.history_chat_copied, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
