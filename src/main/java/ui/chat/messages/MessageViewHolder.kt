/*
 * Holds the views of one chat_message row, looked up once when the row is inflated so that
 * MessageAdapter can reuse them on every bind. It also holds the coroutine job that is currently
 * typing a reply into the row.
 */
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

class MessageViewHolder(val adapter : MessageAdapter, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Declared without a type, so it keeps the platform type and is not null-checked here, unlike
     * the typed fields below, which throw at construction when the layout lacks their id.
     */
    val root = view.findViewById<ConstraintLayout>(R.id.messageRoot)
    val messageText: TextView = view.findViewById(R.id.messageText)
    val nameText: TextView = view.findViewById(R.id.nameText)
    val avatar: ImageView = view.findViewById(R.id.avatar)
    val botRow: LinearLayout = view.findViewById(R.id.botRow)
    val attachedImage1: ImageView = view.findViewById(R.id.attachedImage1)
    val attachedImage2: ImageView = view.findViewById(R.id.attachedImage2)
    val imageCard1: CardView = view.findViewById(R.id.imageCard1)
    val imageCard2: CardView = view.findViewById(R.id.imageCard2)
    val feedbackLayout: LinearLayout = view.findViewById(R.id.feedbackLayout)
    val retryLayout: LinearLayout = view.findViewById(R.id.retryLayout)
    val loadingLayout: LinearLayout = view.findViewById(R.id.loadingLayout)
    val copyLayout: LinearLayout = view.findViewById(R.id.copyLayout)
    val fileName: TextView = view.findViewById(R.id.fileName)
    val fileCard: CardView = view.findViewById(R.id.fileCard)
    val linkText: TextView = view.findViewById(R.id.linkText)
    val linkCard: CardView = view.findViewById(R.id.linkCard)
    // Typing dots layout and its dot views
    val dotsLayout: LinearLayout = view.findViewById(R.id.dotsLayout)
    /**
     * MessageAdapter animates these only when the bound message is the last one, is a user
     * message, and typing is enabled.
     */
    val typingDot1:ImageView = view.findViewById(R.id.typingDot1)
    val typingDot2:ImageView = view.findViewById(R.id.typingDot2)
    val typingDot3:ImageView = view.findViewById(R.id.typingDot3)

    /** The job typing a reply into messageText; a new bind cancels it, so it never writes into another message's row. */
    var typingJob: Job? = null

}
