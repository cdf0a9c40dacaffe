package explore

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.data.Prompts
import com.norrania.deepsearch.ui.explore.ExploreFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ads.adapter.AdListenerAdapter
import ui.chat.messages.PromptCarouselAdapter

/**
 * Coroutine to parse a specific category from JSON prompt data.
 *
 * `ParseCategoryCoroutine` parses the given JSON content and populates the RecyclerView with the corresponding
 * category information. The parsing runs on the IO dispatcher.
 *
 * @param i Int - Index of the category to take from the JSON.
 * @param fragment ExploreFragment - The main caller, which hosts the header and the views.
 * @param j Int - Passed on to the fragment's header setup.
 * @param promptBoxes RecyclerView? - The RecyclerView that holds the prompt boxes.
 * @param data String - The raw JSON data to be parsed, expected to contain the list of prompt categories.
 *
 * Exception Handling:
 * - Catches and logs exceptions if the data parsing fails, ensuring robustness in case of invalid data or unexpected errors.
 */
suspend fun ParseCategoryCoroutine(i: Int, fragment: ExploreFragment, j: Int, promptBoxes: RecyclerView?, data: String) {
  // Any failure here, such as bad JSON or an index out of range, is logged and leaves the views
  // unchanged.
  try {
    val gson = com.google.gson.Gson()
    val promptsData = withContext(Dispatchers.IO) {
      // Only deserialization runs on IO; the view updates below run in the caller's context.
      gson.fromJson(data, Prompts::class.java)
    }
    // An index past the category list throws and is caught below.
    val category = promptsData.prompt_category[i]

    fragment.setHeader(
      category.main_title,
      category.main_subtitle,
      i,
      j
    )

    // Copied into an ArrayList for the adapter; a null prompt_boxes throws.
    val promptsList = ArrayList(category.prompt_boxes)
    val promptBoxAdapter = PromptCarouselAdapter(
      promptsList,
      AdListenerAdapter(23, fragment),
      category.type
    )
    // When promptBoxes is null the header is still set but no adapter is attached.
    promptBoxes?.adapter = promptBoxAdapter
  } catch (e: Exception) {
    Log.e("ExploreException", e.message.toString())
  }
}
