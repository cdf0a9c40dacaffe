package ui.chat.messages

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import com.norrania.deepsearch.R

/**
 * Looks up one chat row's views once per inflated row. User and bot messages share this layout,
 * and SavedChatAdapter hides whatever does not apply.
 */
class SavedMessageViewHolder(val adapter: SavedChatAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarImage: ImageView = itemView.findViewById(R.id.avatarImage)
    val nameText: TextView = itemView.findViewById(R.id.nameText)
    val messageText: TextView = itemView.findViewById(R.id.messageText)
    val attachmentsLayout: LinearLayout = itemView.findViewById(R.id.attachmentsLayout)
    val fileCard: CardView = itemView.findViewById(R.id.fileCard)
    val fileNameText: TextView = itemView.findViewById(R.id.fileNameText)
    val imageCard1: CardView = itemView.findViewById(R.id.imageCard1)
    val image1: ImageView = itemView.findViewById(R.id.image1)
    val imageCard2: CardView = itemView.findViewById(R.id.imageCard2)
    val image2: ImageView = itemView.findViewById(R.id.image2)
    val linkCard: CardView = itemView.findViewById(R.id.linkCard)
    val linkText: TextView = itemView.findViewById(R.id.linkText)

    val botHeader: LinearLayout= itemView.findViewById(R.id.botHeader)
    val root = itemView.findViewById<ConstraintLayout>(R.id.rootLayout)

    /**
     * Action row for bot replies. For user messages, botHeader hides it.
     */
    val resendButton : LinearLayout = itemView.findViewById(R.id.resendButton)
    val regenerateButton : LinearLayout = itemView.findViewById(R.id.regenerateButton)
    val copyButton : LinearLayout = itemView.findViewById(R.id.copyButton)

    /**
     * Dots that SavedChatAdapter animates while the last user message has no reply yet.
     */
    val typingIndicator: LinearLayout = itemView.findViewById(R.id.typingIndicator)
    val dot1: ImageView = itemView.findViewById(R.id.dot1)
    val dot2: ImageView = itemView.findViewById(R.id.dot2)
    val dot3: ImageView = itemView.findViewById(R.id.dot3)

    /** The job typing a reply into messageText; a new bind cancels it, so it never writes into another message's row. */
    var typingJob: Job? = null
}
