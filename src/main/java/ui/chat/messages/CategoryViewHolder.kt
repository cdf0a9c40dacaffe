/*
 * Handles a tap on a category tab. It moves the adapter's selection, then rebuilds the prompt list
 * in the controller fragment's view for the tapped category. For any title other than "All", it
 * hides the nested scroll view and shows the prompt list and headings. It then finds the category
 * in fragment.promptCategories whose main_title equals the title, and builds a layout manager and
 * a new PromptCarouselAdapter from it. "All" reverses the visibility. The views are looked up
 * again on every tap and are null when the fragment has no view.
 */
package ui.chat.messages

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.PromptBox
import explore.PromptSelectListener

// Use the adapter to access the selected position variable
class CategoryViewHolder(    val adapter: CategoryAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {


    val titleView: TextView = itemView.findViewById(R.id.titleView)
    val backgroundLayout: LinearLayout = itemView.findViewById(R.id.ll_shape)
    val selectedTitleView: TextView = itemView.findViewById(R.id.selectedTitleView)


    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val position = absoluteAdapterPosition
        // Nothing happens for a row being removed (NO_POSITION) or for the tab that is already
        // selected, so the same category is never rebuilt twice in a row.
        if (position != RecyclerView.NO_POSITION && position != adapter.selectedPosition) {
            val previousPosition = adapter.selectedPosition
            adapter.selectedPosition = position
            // Both rows are rebound: the old one returns to the unselected style and the new one
            // takes the selected style in CategoryAdapter.onBindViewHolder.
            adapter.notifyItemChanged(previousPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)

            val title = adapter.titles[position]

            // Look up the prompt list views in the explore fragment's view, if it has one
            val rootpromptRecyclerview =
                adapter.controller.fragment.view?.findViewById<RecyclerView>(R.id.promptRecyclerview)
           val rootSubTitle =
                adapter.controller.fragment.view?.findViewById<TextView>(R.id.subTitle)
               val rootTitle =
                adapter.controller.fragment.view?.findViewById<TextView>(R.id.tvTitle)

var nestedLayout = adapter.controller.fragment.view?.findViewById<NestedScrollView>(R.id.nestedLayout)





            // The comparison is exact and case-sensitive, so a title such as "all" takes the
            // category branch.
            if (title != "All"){

                nestedLayout?.visibility = View.GONE
                rootpromptRecyclerview?.visibility = View.VISIBLE
                rootSubTitle?.visibility = View.VISIBLE

                rootTitle?.visibility = View.VISIBLE

                try {
                    val categories = adapter.controller.fragment.promptCategories
                    if (categories != null) {
                        // Every category whose main_title matches is applied in turn, so with
                        // duplicate titles the last match wins. If none matches, the headings are
                        // shown with whatever text they held before.
                        for (carouselItem in categories) {
                            if (carouselItem.main_title == title) {

                                // Head Title
                                rootTitle?.text = title

                                // Sub Title
                                rootSubTitle?.text = carouselItem.main_subtitle
                                var manager: RecyclerView.LayoutManager

                                // circle_carousel gets a three-column grid, carousel_slider a
                                // vertical list, and any other or null type a two-column grid.
                                // PromptCarouselAdapter uses the same type string to pick each
                                // card's layout.
                                val type = carouselItem.type

                                if (type == "circle_carousel") {
                                    if (rootpromptRecyclerview != null) {
                                        manager = GridLayoutManager(
                                            adapter.controller.fragment.requireContext(),
                                            3
                                        )

                                        rootpromptRecyclerview.layoutManager = manager
                                    }
                                } else if (type == "carousel_slider") {
                                    if (rootpromptRecyclerview != null) {
                                        manager = LinearLayoutManager(adapter.controller.fragment.requireContext())

                                        rootpromptRecyclerview.layoutManager = manager
                                    }
                                } else {
                                    if (rootpromptRecyclerview != null) {
                                        manager = GridLayoutManager(
                                            adapter.controller.fragment.requireContext(),
                                            2
                                        )

                                        rootpromptRecyclerview.layoutManager = manager
                                    }
                                }


                                // A null or empty prompt list only hides the list view. The
                                // adapter set by an earlier tap stays attached.
                                if (carouselItem.prompt_boxes != null
                                    && carouselItem.prompt_boxes!!.isNotEmpty()
                                ) {
                                    // Set adapter when rootpromptRecyclerview is not null
                                    rootpromptRecyclerview?.visibility = View.VISIBLE

                                    // The cast needs prompt_boxes to be an ArrayList at runtime.
                                    // Any other List type throws and is caught below.
                                    rootpromptRecyclerview?.adapter = PromptCarouselAdapter(
                                        carouselItem.prompt_boxes!! as ArrayList<PromptBox>, PromptSelectListener(adapter.controller.fragment),carouselItem.type
                                    )
                                } else {
                                    // No prompts in this category

                                    rootpromptRecyclerview?.visibility = View.GONE
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any exception is logged under ExploreNull, including one from
                    // requireContext() on a fragment that is not attached. The views keep whatever
                    // state they had when it was thrown.
                    Log.e("ExploreNull", e.message.toString())
                }

            }else{

                nestedLayout?.visibility = View.VISIBLE
                rootpromptRecyclerview?.visibility = View.GONE
                rootSubTitle?.visibility = View.GONE
                rootTitle?.visibility = View.GONE

            }

        }
    }
}
