package app.ui.overlay

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.HideLayoutTask
import app.chat.ToggleLayoutListener
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.ChatModel
import com.norrania.deepsearch.ui.history.HistoryChatFragment

/**
 * A versatile [View.OnClickListener] used in the History screen.
 *
 * Behavior differs depending on the selected [mode]:
 *
 * **Mode = 0**  Opens a confirmation popup anchored to a history item.
 *
 * **Mode = 1**  Deletes a chat from the local database.
 *
 *
 * @param itemView The item root view where the popup or UI first launches.
 * @param layout A popup container view to hide.
 * @param fragment The host fragment providing database and UI access.
 * @param chat The data model representing the history item.
 * @param recycler The RecyclerView that contains the list of chat items.
 * @param mutableList The backing list of chat items (used for deletions).
 * @param mode Defines which internal behavior is triggered.
 */

class HistoryItemClickListener private constructor(private val itemView: View, private val layout: ConstraintLayout, private val fragment: HistoryChatFragment, private val chat: ChatModel, private val recycler: RecyclerView, private val mutableList: MutableList<ChatModel>, private val mode:Int):
    View.OnClickListener {

    /**
     * Creates a listener in mode 0 (opens the confirmation popup).
     */
    constructor(itemView: View, layout: ConstraintLayout, fragment: HistoryChatFragment, chat: ChatModel, recycler: RecyclerView, mutableList: MutableList<ChatModel>):
            this(itemView, layout, fragment, chat, recycler, mutableList, mode=0)

    /**
     * Creates a listener in mode 1 (deletes the chat), with parameter order reversed.
     */
    constructor(layout: ConstraintLayout, fragment: HistoryChatFragment, chat: ChatModel, recycler: RecyclerView, mutableList: MutableList<ChatModel>, itemView: View):
            this(itemView, layout, fragment, chat, recycler, mutableList, mode=1)


    /**
     * Handles history item UI actions:
     *
     * - Mode 0: Shows `miniLayout`, opens overlay, asks for delete confirmation.
     * - Mode 1: Deletes chat and shows confirmation feedback.
     */
    override fun onClick(v: View) {
        when(mode){
            0->{
                // The confirmation popup lives inside the tapped item's own view, not in the
                // fragment layout.
                val miniLayout = itemView.findViewById<ConstraintLayout>(R.id.miniLayout)
                layout.visibility = View.GONE
                fragment.overlayer.visibility = View.VISIBLE
                miniLayout.visibility = View.VISIBLE
                val cancelText = miniLayout.findViewById<TextView>(R.id.text_mini)
                val deleteText = miniLayout.findViewById<TextView>(R.id.off)

               // The confirm button gets a mode 1 listener whose layout is this popup, so
               // confirming hides the popup before deleting.
               deleteText.setOnClickListener(
                   HistoryItemClickListener(miniLayout,fragment,chat,recycler,mutableList,itemView)
               )


                // Tapping the text dismisses only the overlay and this popup; the chat is kept.
                cancelText.setOnClickListener(HideOverlayListener(fragment,miniLayout,2))
            }
            else->{
                // Mode 1 runs from the popup's confirm button, so this hides the confirmation
                // popup.
                layout.visibility = View.GONE

                fragment.overlayer.visibility = View.GONE
                // The row is deleted from the database before the list is updated, so the stored
                // chat is gone even if the list update fails.
                fragment.dbHelper.deleteChat(chat.id)
                // Refresh the list
                recycler.adapter?.notifyItemRemoved(mutableList.indexOf(chat))
                mutableList.remove(chat)

                val deletedNotice = itemView.findViewById<LinearLayout>(R.id.mudengan)
                deletedNotice.visibility = View.VISIBLE

                val noticeClose = deletedNotice.findViewById<ImageView>(R.id.checked)
                noticeClose.setOnClickListener(
                    ToggleLayoutListener(deletedNotice,2)
                )
                // The no-argument Handler posts to the calling thread's looper; the notice hides
                // itself after 2000 ms unless tapped sooner.
                Handler().postDelayed(HideLayoutTask(deletedNotice,2), 2000)


            }

        }

    }
}
