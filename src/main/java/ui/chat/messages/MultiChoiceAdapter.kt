/*
 * Shows a list of MultiChoiceItem texts as single-choice radio rows. The adapter owns
 * selectedPosition. A click in OptionViewHolder moves it and asks RecyclerView to rebind the old
 * and new rows, so onBindViewHolder redraws both radio buttons from selectedPosition. The new
 * index is then passed to onItemClick.
 */
package ui.chat.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.MultiChoiceItem

class MultiChoiceAdapter(
    private val items: List<MultiChoiceItem>,
    val onItemClick: (Int) -> Unit // Callback for clicks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is chosen, so no row is checked until the first click.
     */
    var selectedPosition = -1 // Track selected item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.multi_choice_item, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OptionViewHolder
        val item = items[position]
        holder.label.text = item.item_text
        // The check comes only from selectedPosition, never from the button's own state, so a
        // recycled row cannot keep an old check.
        holder.radioButton.isChecked = position == selectedPosition
    }

    override fun getItemCount(): Int = items.size

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        val label: TextView = itemView.findViewById(R.id.label)

        init {
            itemView.setOnClickListener {
                val previousSelected = selectedPosition
                // The previous index is saved first so both the old row and the new row can be
                // rebound.
                selectedPosition = adapterPosition
                notifyItemChanged(previousSelected) // Update previous selection
                notifyItemChanged(selectedPosition) // Update current selection

                // Invoke callback to notify the fragment/activity
                onItemClick(selectedPosition)
            }
        }
    }
}
