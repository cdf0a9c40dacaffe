package explore

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.ui.explore.ExploreFragment
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.norrania.deepsearch.data.PromptRepository

/**
 * Coroutine Function to get make call to provided api
 *
 * `FetchPromptsCoroutine` is responsible for fetching prompts data from a repository as a part of a coroutine.
 * The request runs on the IO dispatcher; on success the categories are stored in the fragment and
 * the UI is updated with the fetched data on the main dispatcher.
 *
 * @param fragment ExploreFragment - The main caller, which keeps the fetched categories and hosts the views.
 * @param i Int - Index of the category to show, also used in log messages for debugging purposes.
 * @param source PromptRepository - The repository the prompts are requested from.
 * @param j Int - Passed on to the fragment's header setup
 * @param promptBoxes RecyclerView - Main container for prompts in category
 * @param promptCats RecyclerView? - Container for the category titles
 */
suspend fun FetchPromptsCoroutine(fragment: ExploreFragment, i: Int, source: PromptRepository, j: Int, promptBoxes: RecyclerView, promptCats: RecyclerView?) {
      try {
        // The network call runs off the main thread; the view work below must stay on Main.
        val response = withContext(Dispatchers.IO) {
          source.getPrompts()
        }
        if (response.isSuccessful) {
          // A null body or missing field stores null in the fragment and PopulateCategoryCoroutine
          // then does nothing.
          val result = response.body()?.prompt_category
          // Stored before the UI update, so the categories are kept even if populating fails.
          fragment.promptCategories = result
          withContext(Dispatchers.Main) {
            PopulateCategoryCoroutine(result, i, fragment, j, promptBoxes, promptCats)
          }
        } else {
          // Non-success responses are logged under a tag containing the category index, e.g.
          // "call2".
          Log.e("call$i", "Failed")
        }
      } catch (e: Exception) {
        // Any failure, including one thrown while populating, is only logged; message may be null,
        // logged as "null".
        Log.e("ExploreException", e.message.toString())
      }
  }
