package ui.chat.messages

import android.view.View

/**
 * A tap on an option row (mode 0) or on its radio button (mode 1): both select that option, as
 * MultiChoiceAdapter's own rows do, and tell the adapter's callback.
 */
class OptionClickListener(
    private val holder: OptionViewHolder,
    private val adapter: MultiChoiceAdapter,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val previousSelected = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyItemChanged(previousSelected)
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.onItemClick(adapter.selectedPosition)
    }
}
