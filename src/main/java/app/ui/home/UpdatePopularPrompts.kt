package app.ui.home

import ads.adapter.AdListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.data.PromptCategory
import com.norrania.deepsearch.ui.home.HomeFragment
import ui.chat.messages.PromptCarouselAdapter

/**
 * Shows the server's "Popular prompts" cards first, before Home's own prompt ideas, in the same
 * list; a tap runs the card's steps as for the other cards.
 */
fun updatePopularPrompts(
    category: PromptCategory,
    layout: ConstraintLayout,
    recyclerView: RecyclerView,
    popularPrompts: MutableList<PromptBox>,
    list: List<PromptCategory>,
    home: HomeFragment
) {
    val popular = PromptCarouselAdapter(ArrayList(popularPrompts), AdListenerAdapter(24, home), category.type)
    val ideas = recyclerView.adapter
    recyclerView.adapter = if (ideas == null) popular else ConcatAdapter(popular, ideas)
}
