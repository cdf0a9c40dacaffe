package app.chat

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.PromptRepository
import com.norrania.deepsearch.data.PromptBoxe
import com.norrania.deepsearch.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches prompt categories off the main thread. Only the category titled "Popular prompts" is
 * shown; all other titles are ignored.
 */
suspend fun loadPromptsCoroutine(
    chatFragment: ChatFragment,
    repository: PromptRepository,
    rootView: View,
    promptRecycler: RecyclerView
) {

    try {

        val response = withContext(Dispatchers.IO) {
            fetchPromptsCoroutine(chatFragment, repository)
        }

        // On a failed HTTP response or a missing body, the function returns without changing the
        // UI.
        if (!response.isSuccessful) {
            Log.e("call", "Failed")
            return
        }
        val categories = response.body()?.prompt_category
            ?: return

        val layers = ArrayList<PromptBoxe>()
        for (category in categories) {
            when (category.main_title) {
                "Popular prompts" -> {
                    // Boxes from each matching category pile up in one shared list. A second
                    // "Popular prompts" category would be loaded with the boxes of both.
                    category.prompt_boxes?.let { layers.addAll(it) }
                    withContext(Dispatchers.Main) {
                        loadCategoryCoroutine(
                            category,
                            rootView,
                            promptRecycler,
                            layers,
                            categories,
                            chatFragment
                        )
                    }
                }
            }
        }
    }
    catch(e: Exception) {
        // Any failure is only logged, so the prompt list just stays as it was.
        Log.e("ExploreException", e.message.toString())
    }
}
