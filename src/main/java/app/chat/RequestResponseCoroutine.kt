/*
 * Requests a reply for a new message on the saved-chat screen and hands the outcome to runnables
 * posted on the UI thread. In image mode it returns without posting anything when both image
 * fields are null, and otherwise posts SavedChatUiRunnable with mode 2. In text mode the text goes
 * through sendToApi, and a non-null response is passed to MultiTaskRunnable with code 25. Every
 * caught failure is logged and posted as an ErrorToastRunnable.
 */
package app.chat

import android.util.Log

import app.dispatch.MultiTaskRunnable

import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.SavedChatFragment

suspend fun SavedChatFragment.requestResponseCoroutine(imageMode: Boolean, newMessage: Messages) {
    if (imageMode) {
        try {
            // Image fields are only read here; nothing is sent for them
            when {
                newMessage.image != null && newMessage.image2 != null -> {
                    newMessage.image
                    newMessage.image2
                }
                newMessage.image != null -> {
                    newMessage.image
                }
                newMessage.image2 != null -> {
                    newMessage.image2
                }
                else -> return
            }
            // requireActivity throws when the fragment is detached. The catch below then finds
            // activity null and posts nothing.
            requireActivity().runOnUiThread(SavedChatUiRunnable(this, 2))
        } catch (e: Exception) {
            Log.e("AIError", e.message.toString())
            activity?.runOnUiThread(ErrorToastRunnable(this, e, 1))
        }
    } else {
        try {
            val response = sendToApi(newMessage.text)
            try {
                // A null response makes !! throw NullPointerException, which the inner catch turns
                // into an error toast with mode 0 and a credit refund.
                response!!.let {
                    Log.i("Response", it)
                    requireActivity().runOnUiThread(MultiTaskRunnable(this, 25, it))
                }
            } catch (e: Exception) {
                Log.e("AIError", e.message.toString())
                activity?.runOnUiThread(ErrorToastRunnable(this, e, 0))
            }
        } catch (e: Exception) {
            Log.e("AIError", e.message.toString())
            activity?.runOnUiThread(ErrorToastRunnable(this, e, 0))
        }
    }
}
