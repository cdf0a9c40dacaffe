package app.ui.overlay

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norrania.deepsearch.data.ChatModel
import com.norrania.deepsearch.ui.history.HistoryChatFragment

/** What the History rows act on: the fragment's root, its shared row-actions menu, list and chats. */
class HistoryListController(
    val view: View,
    deleteButtonContainer: ConstraintLayout,
    val fragment: HistoryChatFragment,
    recyclerView: RecyclerView,
    listOfChats: MutableList<ChatModel>
) {
    val layout = deleteButtonContainer
    val recycler = recyclerView
    val items = listOfChats
}
