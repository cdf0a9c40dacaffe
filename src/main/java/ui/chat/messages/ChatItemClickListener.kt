/*
 * Acts on a tap in a chat history row, choosing by the type code ChatHistoryAdapter supplies. Code
 * 0 opens the chat; any other code toggles the one actions panel held by the adapter's
 * HistoryListController. Opening navigates from the controller's view to the chat screen, with the
 * chat's id as the chatId argument. The panel branch shows controller.layout together with the
 * fragment's overlayer, makes a tap on the overlayer hide it through HideOverlayListener, and
 * binds the share, edit, copy and delete actions to this row's chat.
 */
package ui.chat.messages

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.chat.TitleEditorClickListener
import app.ui.overlay.HideOverlayListener
import app.ui.overlay.HistoryActionListener
import app.ui.overlay.HistoryItemClickListener
import com.norrania.deepsearch.R

class ChatItemClickListener(holder: ChatViewHolder, adapter: ChatHistoryAdapter, type: Int) :
    View.OnClickListener {
    private val holder: ChatViewHolder
    private val adapter: ChatHistoryAdapter
    val type: Int


    init {
        this.holder = holder
        this.adapter = adapter
        this.type = type
    }

    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // The position is read at click time, so after inserts or removals it names the
                // row shown now. NO_POSITION means the row is being removed, and the click is
                // ignored.
                val openPosition = holder.absoluteAdapterPosition
                if (openPosition != RecyclerView.NO_POSITION) {
                    Log.d(
                        "ItemClick",
                        "Clicked on chat: " + adapter.chats[openPosition].title + ", position: " + openPosition
                    )
                    val chat = adapter.chats[openPosition]
                    val controller = adapter.chatActions

                    val args = Bundle()
                    args.putLong("chatId", chat.id)
                    // The chat's id goes under the key chatId as a long, and no navigation options
                    // are passed.
                    Navigation.findNavController(controller.view).navigate(R.id.action_specificChatFragment, args, null)
                }
            }

            else -> {
                val moreIndex = holder.absoluteAdapterPosition
                if (moreIndex != RecyclerView.NO_POSITION) {
                    val controller = adapter.chatActions
                    val chat = adapter.chats[moreIndex]
                    val layout = controller.layout

                    // The panel's visibility is the only toggle state. GONE opens it for this
                    // chat; VISIBLE or INVISIBLE closes it without rebinding any action.
                    if (layout.visibility == View.GONE) {
                        // Show the overlay
                        controller.fragment.overlayer.visibility = View.VISIBLE
                        layout.visibility = View.VISIBLE

                        // Set overlay click listener to hide it
                        if (layout.visibility == View.VISIBLE) {
                            controller.fragment.overlayer.setOnClickListener(
                                HideOverlayListener(
                                    controller.fragment, layout, 0
                                )
                            )
                        }

                        // All rows share one actions layout, so its four listeners are replaced on
                        // each open to act on this row's chat. Share and copy share
                        // HistoryActionListener, in modes 0 and 1; delete asks for confirmation.
                        val editText = layout.findViewById<TextView>(R.id.edit_text)
                        val copyText = layout.findViewById<TextView>(R.id.copy_text)
                        val deleteText = layout.findViewById<TextView>(R.id.delete_text)
                        val shareText = layout.findViewById<TextView>(R.id.share_text)

                        // Set up listeners for actions (delete, edit, copy, share)
                        shareText.setOnClickListener(
                            HistoryActionListener(
                                chat, controller.fragment, 0
                            )
                        )
                        editText.setOnClickListener(
                            TitleEditorClickListener(
                                layout,
                                controller.view,
                                controller.fragment,
                                chat
                            )
                        )
                        copyText.setOnClickListener(
                            HistoryActionListener(
                                chat, controller.fragment, 1
                            )
                        )
                        deleteText.setOnClickListener(
                            HistoryItemClickListener(
                                controller.view,
                                layout,
                                controller.fragment,
                                chat,
                                controller.recycler,
                                controller.items
                            )
                        )
                    } else {
                        // Hide the overlay if it's already visible
                        layout.visibility = View.GONE
                        // The panel and the overlayer are hidden together, matching the open
                        // branch, which shows both.
                        controller.fragment.overlayer.visibility = View.GONE
                    }
                }
            }
        }
    }
}
