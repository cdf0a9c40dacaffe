/*
 * Holds the views of one chat history row, found once when the holder is made so binding and the
 * click listeners reuse them. ChatHistoryAdapter shows exactly one of chatLabel and gptLabel in
 * each row.
 */
package ui.chat.messages

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.R

class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(2131296476)
    val moreButton: ImageView = itemView.findViewById(R.id.more_button)
    val openButton: LinearLayout = itemView.findViewById(R.id.opn_layout)

    val chatLabel: LinearLayout = itemView.findViewById(R.id.chatLayout)
    val gptLabel: LinearLayout = itemView.findViewById(R.id.gptLayout)


    init {
        itemView.context.getSharedPreferences(
            "my_app_prefs", Context.MODE_PRIVATE
        )
    }
}
