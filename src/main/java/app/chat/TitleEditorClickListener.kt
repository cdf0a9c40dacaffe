/*
 * Handles two title actions, fixed by which constructor built the listener. Built from a
 * ChatFragment, a click saves the input's text as the chat title in the database, shows it on
 * screen, hides the panel and overlay, and closes the keyboard. Built from a HistoryChatFragment,
 * a click hides the given panel, shows the overlay and the view's top_panel, and wires that
 * panel's cancel, text watcher and title-click handlers.
 */
package app.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.ChatModel
import com.norrania.deepsearch.ui.chat.ChatFragment
import com.norrania.deepsearch.ui.history.HistoryChatFragment
import app.ui.overlay.HideOverlayListener

class TitleEditorClickListener :View.OnClickListener {

    private val layout: ConstraintLayout
    private val fragment: Fragment
    private val view: View
    private val operation: Int
    /**
     * Holds the TextInputEditText for operation 0 and the ChatModel for operation 1; the casts in
     * onClick rely on this pairing.
     */
    private val data: Any?

    constructor(topPanel: ConstraintLayout, view: View, fragment: HistoryChatFragment, data: ChatModel) {
        this.operation = 1
        this.fragment = fragment
        this.data = data
        this.view = view
        layout = topPanel
    }

    constructor(fragment: ChatFragment, titleInput: TextInputEditText, myView: View, topPanel: ConstraintLayout) {
        this.operation = 0
        this.fragment = fragment
        this.data = titleInput
        this.view = myView
        layout = topPanel
    }


        override fun onClick(v: View?) {
            when (operation) {
                0 -> {
                    val frag = fragment as ChatFragment
                    frag.dbHelper.updateChatTitle(
                        (data as TextInputEditText).text.toString(),
                        frag.chatId)

                    view.findViewById<TextView>(R.id.chat_title_tv)?.text = (data as TextInputEditText).text.toString()
                    layout.visibility = View.GONE


                    frag.overlayer.visibility = View.GONE

                    val imm: InputMethodManager =
                        frag.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is closed against the window of view, the screen that holds the
                    // title.
                    imm.hideSoftInputFromWindow(view.windowToken, 0)

                }
                else -> {
                    // The layout passed in is hidden, while the top_panel inside view is the one
                    // shown for editing.
                    layout.visibility = View.GONE
                    val topPanel = view.findViewById<ConstraintLayout>(R.id.top_panel)
                    val topPanelTitle = topPanel.findViewById<TextView>(2131296424)
                    val textInput = topPanel.findViewById<TextInputEditText>(R.id.chat_title_et)

                    val frag = fragment as HistoryChatFragment
                    frag.overlayer.visibility = View.VISIBLE
                    topPanel.visibility = View.VISIBLE
                    // These listeners are set again on every click, replacing the earlier cancel
                    // and title handlers on the same panel.
                    topPanel.findViewById<ImageView>(R.id.cancel_iv_title).setOnClickListener(
                        HideOverlayListener(topPanel, frag)
                    )
                    // TitleTextWatcher is given the title view, which the code below also makes
                    // the click target for saving.
                    textInput.addTextChangedListener(
                        TitleTextWatcher(
                            topPanelTitle,
                            8
                        )
                    )
                    // Clicking the title applies the edit through SaveChatNameClickListener, with the
                    // panel and chat data.
                    topPanelTitle.setOnClickListener(
                        SaveChatNameClickListener(
                            frag,
                            data as ChatModel,
                            textInput,
                            topPanel,
                            view
                        )
                    )

                }
            }

        }

}
