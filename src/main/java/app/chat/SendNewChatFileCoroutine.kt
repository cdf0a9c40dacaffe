/*
 * Fetches the reply, adds it to the in-memory list and to the database under chatId, and clears
 * the attachment state. Only after that does it switch to the main thread to refresh the list.
 */
package app.chat

import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.ChatFragment
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the new chat's question with the attached file's text after it, and stores the reply. */
class SendNewChatFileCoroutine(private val fragment:ChatFragment, private val messageText:String) {
    suspend fun run(){
        // The !! throws on a null reply, so nothing below runs and the attachment stays selected.
        val response = fragment.fetchResponse("$messageText${fragment.promptSuffix}")!!
        val id: Long = Random().nextLong()
        val newM = Messages(id, fragment.chatId, response, null,null, null, null, false, fragment.model)
        fragment.messages.add(newM)
        fragment.dbHelper.insertMessage(fragment.chatId, newM.text,null, null, null, null,false, fragment.model)
        fragment.isAttachmentSelected = false
        fragment.attachmentPath = ""
        withContext(Dispatchers.Main) {
            RefreshMessagesCoroutine(fragment).run()
        }
    }
}
