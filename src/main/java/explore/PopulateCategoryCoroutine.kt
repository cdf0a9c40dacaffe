package explore

import androidx.recyclerview.widget.RecyclerView
import ads.adapter.AdListenerAdapter
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.PromptCategory
import com.norrania.deepsearch.ui.explore.ExploreFragment
import ui.chat.messages.CategoryAdapter
import ui.chat.messages.PromptCarouselAdapter
import android.view.View

/**
 * Coroutine to Populate a specific category from the result of the Json Body returned from the provided api
 * @param result List<PromptCategory?>? - List of categories retrieved from the Json returned body
 * @param i Int - index of current category in the list of categories
 * @param fragment ExploreFragment - The main caller of the function
 * @param source Int - Passed on to the fragment's header setup
 * @param promptBoxes RecyclerView - Main container for prompts in category
 * @param promptCats RecyclerView? - Container for the category titles
 */
suspend fun PopulateCategoryCoroutine(result: List<PromptCategory?>?, i: Int, fragment: ExploreFragment, source: Int, promptBoxes: RecyclerView, promptCats: RecyclerView?) {
  // Does nothing when the list is null, the category at i is null or has no prompt boxes; an index
  // out of range throws.
  if ((result != null) && (result[i]?.prompt_boxes?.isNotEmpty() == true)) {
    val promptCategory = result[i]
    val headerTitle = promptCategory?.main_title
    val headerSubtitle = promptCategory?.main_subtitle
    val promptsList = promptCategory?.prompt_boxes?.map { it } ?: listOf()

    fragment.setHeader(
      headerTitle,
      headerSubtitle,
      i,
      source
    )

    val promptBoxAdapter = PromptCarouselAdapter(
      ArrayList(promptsList),
      AdListenerAdapter(23, fragment),
      promptCategory?.type
    )
    promptBoxes.adapter = promptBoxAdapter

    val promptTitles = ArrayList<String>()
    // The first title is always the fixed "talk to an expert" string, so category titles start at
    // position 1.
    val holderNick = fragment.getString(R.string.talk_to_an_expert)
    promptTitles.add(holderNick)
    for (category in result) {
      // Only categories with prompt boxes are listed, so title positions need not match category
      // indices; a null category throws here.
      if (category!!.prompt_boxes?.isNotEmpty() == true) {
        promptTitles.add(category.main_title)
      }
    }

    val promptTitlesAdapter = CategoryAdapter(promptTitles, PromptSelectListener(fragment))

    // let only wraps the assignment; when promptCats is null no title adapter is set.
    promptTitles.let { promptCats?.adapter = promptTitlesAdapter }

    // The box list becomes visible only after its adapter is set and only on the non-empty path.
    promptBoxes.visibility = View.VISIBLE
  }
}
