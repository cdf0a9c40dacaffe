package app.chat

import android.util.Log
import app.dispatch.MultiTaskRunnable
import com.norrania.deepsearch.ui.chat.ChatFragment
import java.io.IOException

/**
 * Runs analyzeImage off the UI thread and posts the result, or the IOException, back to the UI
 * thread.
 */
class NewChatImageAnalysisCoroutine(private val fragment: ChatFragment, private val messageText: String, private val uris: ArrayList<String>) {
    suspend fun analyze() {

        // Only IOException is caught; any other exception propagates, but the finally block still
        // runs.
        try {
            val response = fragment.analyzeImage(messageText, uris)
            fragment.activity?.runOnUiThread(MultiTaskRunnable(fragment, 21, response))

        } catch (ex: IOException) {
            Log.e("Error analyzing image :", " ${ex.message}")
            fragment.activity?.runOnUiThread(MultiTaskRunnable(fragment, 22, ex))

        } finally {
            // This always runs, so the send button is re-enabled and isResponding cleared even
            // after a failure; a fragment that has left its activity gets nothing posted.
            fragment.activity?.runOnUiThread(NewChatUiRunnable(fragment, 2))
        }

    }
}
