/*
 * Sends a prompt and, when a reply arrives, stores it as a message not sent by the user, both in
 * the in-memory list and through dbHelper. It then refreshes the screen on the Main dispatcher.
 * Exceptions go to handleRequestError on Main, and the finally block resets the send button after
 * every outcome.
 */
package app.chat

import android.util.Log

import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.SavedChatFragment

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SavedChatFragment.sendSavedChatPromptCoroutine(prompt: String) {
    try {
        val response = sendToApi(prompt)
        // A null response adds and saves nothing and shows no error, but the finally block still
        // resets the button.
        if (response != null) {
            val message = Messages(
                Random().nextLong(),
                this.chatId,
                response, null, null, null, null, false, this.model
            )
            messages.add(message)
            dbHelper.saveMessage(this.chatId, message.text, null, null, null, null, false, this.model)
            // refreshIfActive and the later UI calls are switched to Dispatchers.Main because they
            // touch views.
            withContext(Dispatchers.Main) {
                refreshIfActive()
            }
        }
    } catch (e: Exception) {
        Log.e("AIError", e.message.toString())
        withContext(Dispatchers.Main) {
            handleRequestError(e)
        }
    } finally {
        withContext(Dispatchers.Main) {
            resetSendButton() // Always reset the send button
        }
    }
}
