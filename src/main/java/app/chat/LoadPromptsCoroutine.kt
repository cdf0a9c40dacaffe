/*
 * Fetches prompt categories from the repository on the IO dispatcher and shows those of the
 * category titled "Popular prompts" as a horizontal carousel. loadPromptsCoroutine drives the
 * flow: fetchPromptsCoroutine returns the Retrofit response, and loadCategoryCoroutine sets the
 * title, layout manager and adapter on the given RecyclerView on the main dispatcher. A failed
 * response or a missing body ends quietly, and any exception is only logged.
 */
package app.chat

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.adapter.AdListenerAdapter
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.PromptCategory
import com.norrania.deepsearch.data.Prompts
import retrofit2.Response
import ui.chat.messages.PromptCarouselAdapter
import com.norrania.deepsearch.data.PromptRepository
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

        if (!response.isSuccessful) {
            Log.e("call", "Failed")
            return
        }
        // A null body or a null prompt_category list returns before anything is shown.
        val categories = response.body()?.prompt_category
            ?: return

        // Created once outside the loop, so a second "Popular prompts" category would show the
        // boxes of both.
        val layers = ArrayList<PromptBox>()
        for (category in categories) {
            when (category.main_title) {
                "Popular prompts" -> {
                    // When prompt_boxes is null, the carousel is still shown with whatever layers
                    // already holds, possibly empty.
                    category.prompt_boxes?.let { layers.addAll(it) }
                    // View changes must run on the main thread.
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
        Log.e("ExploreException", e.message.toString())
    }
}

/** The prompt categories from the prompt server. */
suspend fun fetchPromptsCoroutine(chatFragment: ChatFragment, repository: PromptRepository): Response<Prompts> =
    repository.getPrompts()

/** Shows the category's prompt cards in the chat; a card opens its guided steps (AdListenerAdapter kind 22). */
fun loadCategoryCoroutine(
    category: PromptCategory,
    rootView: View,
    promptRecycler: RecyclerView,
    boxes: ArrayList<PromptBox>,
    categories: List<PromptCategory>,
    chatFragment: ChatFragment
) {
    rootView.findViewById<TextView>(R.id.promptsTitle)?.text = category.main_title
    // requireContext throws if the fragment is detached, and the caller's catch only logs it.
    promptRecycler.layoutManager = LinearLayoutManager(chatFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
    promptRecycler.adapter = PromptCarouselAdapter(boxes, AdListenerAdapter(22, chatFragment), category.type)
    promptRecycler.visibility = View.VISIBLE
}
