/*
 * Shows category titles as tabs and keeps the selected index in selectedPosition, which
 * CategoryViewHolder changes on click. On bind, the selected row gets the background drawable and
 * its selectedTitleView. Every other row gets background_shape and the plain titleView, so exactly
 * one of the two text views is visible per row.
 */
package ui.chat.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.R
import explore.PromptSelectListener

class CategoryAdapter(
    val titles: ArrayList<String>, val controller: PromptSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first title is drawn as selected before any click.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sectionViewHolder = holder as CategoryViewHolder
        val title = titles[position]
        sectionViewHolder.titleView.text = title


        // holder.adapter is this same adapter, so this compares against the same selectedPosition
        // as the branch below. isSelected sets the view's selected state for state-based
        // drawables.
        sectionViewHolder.itemView.isSelected =
            (position == sectionViewHolder.adapter.selectedPosition)


        if (position == selectedPosition) {
            // getDrawable with a null theme resolves the drawable without applying theme
            // attributes.
            sectionViewHolder.backgroundLayout.background =
                sectionViewHolder.itemView.resources.getDrawable(
                    R.drawable.background, null
                )
            sectionViewHolder.titleView.visibility = View.GONE
            sectionViewHolder.selectedTitleView.visibility = View.VISIBLE
            sectionViewHolder.selectedTitleView.text = titles[position]
        } else {
            sectionViewHolder.backgroundLayout.background =
                sectionViewHolder.itemView.resources.getDrawable(
                    R.drawable.background_shape, null
                )
            sectionViewHolder.titleView.visibility = View.VISIBLE
            sectionViewHolder.selectedTitleView.visibility = View.GONE
            sectionViewHolder.titleView.text = titles[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_explore_tab, parent, false)
        // The adapter passes itself so each holder can read titles and read or change
        // selectedPosition.
        return CategoryViewHolder(this, view)
    }
}
