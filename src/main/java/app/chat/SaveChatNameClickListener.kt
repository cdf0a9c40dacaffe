/*
 * Renames a chat in the database from the edit field's current text, then hides the edit panel and
 * its backdrop and dismisses the keyboard. The constructor fixes kind and what extra holds: a
 * FrameLayout backdrop for kind 0, or the ChatModel being renamed for kind 1. onClick casts owner
 * and extra back according to kind. Kind 0 takes the id from the fragment's current chat and also
 * updates the chatName label. Kind 1 hides the history fragment's overlayer and then calls
 * onChatRenamed.
 */
package app.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.ChatModel
import com.norrania.deepsearch.ui.chat.SavedChatFragment
import com.norrania.deepsearch.ui.history.HistoryChatFragment

// Saves a chat's new name, from the saved chat screen (kind 0) or the history list (kind 1).
class SaveChatNameClickListener : View.OnClickListener {
    val kind: Int
    val owner: Fragment
    val extra: Any
    val input: TextInputEditText
    val panel: ConstraintLayout
    val rootView: View

    constructor(owner: SavedChatFragment, input: TextInputEditText, rootView: View, panel: ConstraintLayout, extra1: FrameLayout) {
        this.kind = 0
        this.owner = owner
        this.extra = extra1
        this.input = input
        this.panel = panel
        this.rootView = rootView
    }

    constructor(owner: HistoryChatFragment, chat: ChatModel, input: TextInputEditText, panel: ConstraintLayout, rootView: View) {
        this.kind = 1
        this.owner = owner
        this.extra = chat
        this.input = input
        this.panel = panel
        this.rootView = rootView
    }

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val owner = this.owner as SavedChatFragment
                val dbHelper = owner.dbHelper
                val chat = owner.chat
                // The text is stored as typed, with no check, so an empty field saves an empty
                // name.
                dbHelper.renameChat(this.input.getText().toString(), chat.id)
                val textView = this.rootView.findViewById<TextView>(R.id.chatName)
                // The label changes only if rootView contains a chatName view. The database rename
                // has already happened either way.
                if (textView != null) {
                    textView.setText(this.input.getText().toString())
                }
                // The edit panel and its FrameLayout backdrop are both removed from layout.
                this.panel.setVisibility(View.GONE)
                (this.extra as FrameLayout).setVisibility(View.GONE)
                val systemService = owner.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager = systemService as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(this.rootView.getWindowToken(), 0)
            }
            else -> {
                val historyChatFragment = this.owner as HistoryChatFragment
                historyChatFragment.dbHelper.renameChat(this.input.getText().toString(), (this.extra as ChatModel).id)
                this.panel.setVisibility(View.GONE)
                historyChatFragment.overlayer.setVisibility(View.GONE)
                val systemService2 = historyChatFragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager2 = systemService2 as InputMethodManager
                inputMethodManager2.hideSoftInputFromWindow(this.rootView.getWindowToken(), 0)
                // Called last, after the panel and overlay are gone and the keyboard is dismissed,
                // and given the same rootView.
                historyChatFragment.onChatRenamed(this.rootView)
            }
        }
    }
}
