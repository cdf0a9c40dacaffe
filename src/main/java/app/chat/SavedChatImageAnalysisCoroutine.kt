package app.chat

import android.util.Log
import app.dispatch.MultiTaskRunnable
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.SavedChatFragment
import java.io.IOException
import java.util.Random

class SavedChatImageAnalysisCoroutine(val chat: SavedChatFragment, val prompt: String, val attachments: ArrayList<Any>) {
    suspend fun invoke() {
        try {
            // Runs off the main thread; UI work is posted through runOnUiThread.
            val reply = SavedChatFragment.analyzeImages(this.chat, this.prompt, this.attachments)
            // A random id is used for the reply; the model name is fixed for image replies.
            val messages = Messages(Random().nextLong(), this.chat.chatId, reply, null, null, null, null, false, "gpt-4o")
            this.chat.messages.add(messages)
            val dbHelper = this.chat.dbHelper
            dbHelper.addMessage(this.chat.chatId, messages.text, null, null, null, null, false, "gpt-4o")
            this.chat.activity?.runOnUiThread(SavedChatUiRunnable(this.chat, 0))
        } catch (e: IOException) {
            Log.e("Error analyzing image :", " " + e.message)
            // Kind 24 receives the IOException to report it on the UI thread.
            this.chat.activity?.runOnUiThread(MultiTaskRunnable(this.chat, 24, e))
        } finally {
            // Runs on success and failure alike, so the send button is always re-enabled while the
            // fragment is in its activity; a fragment that has left it gets nothing posted.
            this.chat.activity?.runOnUiThread(SavedChatUiRunnable(this.chat, 1))
        }
    }
}
