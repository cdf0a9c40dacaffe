/*
 * Fetches the prompt list for the fragment's language, keeps only categories titled "Popular
 * prompts", and passes each match to updatePopularPrompts on the main thread along with the full
 * category list. If the call fails, the body is empty or an exception is thrown, it only logs or
 * returns and the UI is left unchanged.
 */
package app.ui.home

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.data.PromptRepository
import com.norrania.deepsearch.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine wrapper that fetches localized prompts,
 * extracts only the "Popular prompts" category,
 * and updates the RecyclerView UI.
 */
class LoadPopularPromptsCoroutine(
    private val home: HomeFragment,
    private val api: PromptRepository,
    private val layout: ConstraintLayout,
    private val recyclerView: RecyclerView
) {

    suspend fun load() {
        try {
            // Fetch raw JSON on IO thread
            val response = withContext(Dispatchers.IO) {
                // FetchPromptsByLanguage runs a blocking Retrofit execute, so it must run on the
                // IO dispatcher and not the main thread.
                FetchPromptsByLanguage(home, api).fetch()
            }

            if (!response.isSuccessful) {
                Log.e("call", "Failed")
                return
            }

            // A null body or a null category list ends loading silently.
            val list = response.body()?.prompt_category ?: return
            val popularPrompts = mutableListOf<PromptBox>()

            // Loop categories
            for (category in list) {

                // The title match is exact and case-sensitive. If several categories match,
                // popularPrompts keeps growing across them and the UI update runs once per match.
                if (category.main_title == "Popular prompts") {

                    // Collect popular prompt boxes
                    category.prompt_boxes?.let {
                        popularPrompts.addAll(it)
                    }

                    // Switch to UI thread to update RecyclerView
                    withContext(Dispatchers.Main) {
                        updatePopularPrompts(
                            category = category,
                            layout = layout,
                            recyclerView = recyclerView,
                            popularPrompts = popularPrompts,
                            list = list,
                            home = home
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("ExploreException", "${e.message}")
        }
    }
}
