package app.chat

import android.util.Log
import android.widget.Toast
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random

/**
 * Requests an AI reply for text, appends it to the chat and stores it. UI work runs on the main
 * thread and only while the fragment is still added and has a view.
 */
suspend fun sendNewChatPromptCoroutine(
    fragment: ChatFragment,
    text: String
) {
    try {

        val response = fragment.requestAiResponse(text)

        // A null response adds nothing and is only logged, with no refund. The finally block still
        // unlocks sending.
        response?.let { result ->

            val messages = Messages(
                Random().nextLong(),
                fragment.chatId,
                result,
                null,
                null,
                null,
                null,
                false,
                fragment.model
            )

            withContext(Dispatchers.Main) {

                // The message goes into the in-memory list before it is saved, so the list and
                // the database get the same text. Both are kept even when the user has left
                // the screen, so the paid reply is there on return.
                fragment.messages.add(messages)

                fragment.dbHelper.insertMessage(
                    fragment.chatId,
                    messages.text,
                    null,
                    null,
                    null,
                    null,
                    false,
                    fragment.model
                )

                // The fragment may have been detached while the request ran. Touching its view or
                // context then would throw.
                if (fragment.isAdded && fragment.view != null) {
                    fragment.recycler.adapter?.notifyDataSetChanged()
                }
            }

        } ?: run {

            Log.e("AIError", "Response was null")

        }
    } catch (ex: Exception) {
        Log.e("AIError", ex.message.toString())

        withContext(Dispatchers.Main) {

            if (fragment.isAdded && fragment.view != null) {
                Toast.makeText(
                    fragment.requireContext(),
                    ex.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.sendMsgBtn.isClickable = true
                fragment.sendMsgBtn.isEnabled = true

                // A credit is given back only on an exception. A null response does not reach this
                // line.
                fragment.creditManager.refundCredit()

                fragment.messageAdapter?.apply {
                    typingEnabled = false
                    notifyDataSetChanged()
                }
            }
        }
    }
    finally {
        // Always unlock the send button and refresh the list, whatever the outcome
        withContext(Dispatchers.Main) {

            // These flags are reset on every outcome, so a failed or empty reply never leaves
            // sending locked.
            if (fragment.isAdded && fragment.view != null) {
                fragment.sending = false
                fragment.busy = false
                fragment.sendMsgBtn.isClickable = true
                fragment.sendMsgBtn.isEnabled = true

                fragment.updateMessages(fragment.messages)

            }
        }
    }
}
