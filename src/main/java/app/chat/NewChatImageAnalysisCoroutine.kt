package app.chat

import android.util.Log
import app.dispatch.MultiTaskRunnable
import com.norrania.deepsearch.ui.chat.ChatFragment
import java.io.IOException

/**
 * Runs analyzeImage off the UI thread and posts the result, or the IOException, back to the UI
 * thread.
 */
class NewChatImageAnalysisCoroutine(private val fragment: ChatFragment, private val messageText: String, uri: ArrayList<String>) {
    private val uri:ArrayList<String>
    init {
        this.uri = uri
    }
    suspend fun analyze() {

        // Only IOException is caught; any other exception propagates, but the finally block still
        // runs.
        try {
            val response = fragment.analyzeImage(messageText, uri)
            val myRun = MultiTaskRunnable(fragment, 21, response)
            fragment.activity?.runOnUiThread(myRun)

        } catch (ex: IOException) {
            Log.e("Error analyzing image :", " ${ex.message}")
            val myRun = MultiTaskRunnable(fragment, 22, ex)
            fragment.activity?.runOnUiThread(myRun)

        } finally {
            // This always runs, so the send button is re-enabled and isResponding cleared even
            // after a failure; a fragment that has left its activity gets nothing posted.
            val myRun = NewChatUiRunnable(fragment, 2)
            fragment.activity?.runOnUiThread(myRun)
        }

    }
}
