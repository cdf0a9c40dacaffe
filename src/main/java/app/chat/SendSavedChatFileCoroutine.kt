package app.chat

import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.SavedChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random

/** Sends the saved chat's question with the attached file's text after it, and stores the reply. */
class SendSavedChatFileCoroutine(val chat: SavedChatFragment, val prompt: String) {
    suspend fun invoke() {
        // The prompt is sent with promptSuffix appended. If fetchReply returns null, the !! throws
        // and none of the state below is reset.
        val reply = SavedChatFragment.fetchReply(this.chat, this.prompt + this.chat.promptSuffix)!!
        // The reply is tagged with the fragment's current model, and the same model is stored in
        // the database row.
        val messages = Messages(Random().nextLong(), this.chat.chatId, reply, null, null, null, null, false, this.chat.model)
        this.chat.messages.add(messages)
        this.chat.dbHelper.addMessage(this.chat.chatId, messages.text, null, null, null, null, false, this.chat.model)
        this.chat.isAwaitingReply = false
        // The attachment name and suffix are cleared only after the reply is stored, so a failed
        // fetch leaves them set for the next send.
        this.chat.attachedFileName = ""
        this.chat.promptSuffix = ""
        // The list redraw and the button changes are moved onto the main dispatcher.
        withContext(Dispatchers.Main) {
            chat.recycler.getAdapter()?.notifyDataSetChanged()
            chat.sendSavedBtn.setClickable(true)
            chat.sendSavedBtn.setEnabled(true)
        }
    }
}
