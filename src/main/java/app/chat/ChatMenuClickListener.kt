/*
 * Performs one chat-menu action per tap, where the action is fixed by which constructor built the
 * listener. Modes 0 and 1 switch the chat's model: each writes the model to
 * `fragment.selectedModel` and stores it through `dbHelper` for `chatId`, and highlights the
 * tapped entry while clearing the other. Mode 1 does this only when the "isBought" preference is
 * set, and otherwise navigates to the subscription screen. Mode 2 shows the start-new-chat card
 * above the fragment's overlayer and wires its confirm button, reference field and title. Mode 3
 * shows the title card and wires delete and cancel to `ChatOverlayClickListener` modes 8 and 9.
 */
package app.chat

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.chat.ChatFragment

// The constructor's parameter order selects which menu action this listener performs.
class ChatMenuClickListener : View.OnClickListener {
    private val fragment: ChatFragment
    private val layout: ConstraintLayout
    private val rootView: View
    /**
     * The constructors only ever set 0 to 3, and value 3 is handled by the `else` branch of
     * `onClick`.
     */
    private val mode: Int
    /**
     * The order (layout, fragment, rootView) gives mode 0, which selects the "deepseek-chat"
     * model.
     */
    constructor(
        layout: ConstraintLayout, fragment: ChatFragment, rootView: View) {
        this.mode = 0
        this.layout = layout
        this.fragment = fragment
        this.rootView = rootView
    }
    /**
     * The order (fragment, layout, rootView) gives mode 1, which selects "deepseek-reasoner" and
     * is gated by purchase.
     */
    constructor(
        fragment: ChatFragment, layout: ConstraintLayout, rootView: View) {
        this.mode = 1
        this.fragment = fragment
        this.layout = layout
        this.rootView = rootView
    }
    /**
     * The order (layout, rootView, fragment) gives mode 2, which opens the start-new-chat card.
     */
    constructor(
        layout: ConstraintLayout, rootView: View, fragment: ChatFragment) {
        this.mode = 2
        this.layout = layout
        this.rootView = rootView
        this.fragment = fragment
    }
    /**
     * The order (rootView, layout, fragment) gives mode 3, which opens the title card with delete
     * and cancel.
     */
    constructor(
        rootView: View, layout: ConstraintLayout, fragment: ChatFragment) {
        this.mode = 3
        this.rootView = rootView
        this.layout = layout
        this.fragment = fragment
    }
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                layout.visibility = GONE
                fragment.run {
                    selectedModel = "deepseek-chat"
                    // The model is persisted for the current `chatId`, so the chat's stored record
                    // follows the new selection.
                    dbHelper.updateModel(selectedModel, chatId)
                    dbHelper.getChat(chatId)?.gptModel
                }
                // To swap the highlight, the R1 entry's background is cleared and the tapped view
                // `v` gets the `btn_send_enabled` drawable.
                val otherOption: LinearLayout = layout.findViewById(R.id.deepseek_r1)
                otherOption.setBackground(null)
                v.background = fragment.resources.getDrawable(R.drawable.btn_send_enabled)
                val modelname: TextView = rootView.findViewById(R.id.ai_model_name)
                modelname.text = "DeepSeek"
                // Mode 0 sets `inputEnabled` to false, while mode 1 sets it to true.
                fragment.inputEnabled = false
            }
            1 -> {
                // A missing "isBought" key reads as false. In that case the model is not changed,
                // the menu stays visible and the user is sent to the subscription screen.
                if (fragment.preferences.getBoolean("isBought", false)) {
                    layout.visibility = GONE
                    fragment.run {
                        selectedModel = "deepseek-reasoner"
                        dbHelper.updateModel("deepseek-reasoner", chatId)
                        dbHelper.getChat(chatId)?.gptModel
                    }
                    val modelname: TextView = rootView.findViewById(R.id.ai_model_name)
                    val otherOption: LinearLayout = layout.findViewById(R.id.deepseek_v3)
                    otherOption.setBackground(null)
                    v.background = fragment.resources.getDrawable(R.drawable.btn_send_enabled)
                    modelname.text = "DeepSeek R1"
                } else {
                    fragment.findNavController().navigate(R.id.menu_to_subsciptionFragment)
                }
                // This runs on both branches, so `inputEnabled` becomes true whether or not the
                // model was switched.
                fragment.inputEnabled = true
            }
            2 -> {
                layout.visibility = GONE
                val startNewChat: ConstraintLayout =
                    rootView.findViewById(R.id.start_new_chat_layout)
                val title: TextView = startNewChat.findViewById(R.id.title)
                val reference: TextInputEditText = startNewChat.findViewById(R.id.ref)
                // The overlayer and the card are made visible together. The card's confirm
                // listener closes both of them again.
                fragment.overlayer.visibility = VISIBLE
                startNewChat.visibility = VISIBLE

                val confirmButton: ImageView = startNewChat.findViewById(R.id.accept)
                // Mode 10 reaches the `else` branch of `ChatOverlayClickListener`, which hides
                // this card and the overlayer.
                confirmButton.setOnClickListener( ChatOverlayClickListener(startNewChat, fragment, 10))
                reference.addTextChangedListener(TitleTextWatcher(title, 0))
                title.setOnClickListener(
                    TitleEditorClickListener(
                        fragment,
                        reference,
                        rootView,
                        startNewChat
                    )
                )
            }
            else -> {
                // The title card lives in `rootView`, not in the menu `layout`, so it can stay
                // visible after the menu is hidden.
                val titleCard: ConstraintLayout = rootView.findViewById(R.id.title_card)
                layout.visibility = GONE
                fragment.overlayer.visibility = VISIBLE
                titleCard.visibility = VISIBLE
                val cancel: TextView = titleCard.findViewById(R.id.cancel)
                val delete: TextView = titleCard.findViewById(R.id.delete)
                // Delete (mode 8) hides the card and overlayer, deletes the current chat and pops
                // the back stack. Cancel (mode 9) only hides the two views.
                delete.setOnClickListener( ChatOverlayClickListener(titleCard, fragment, 8))
                cancel.setOnClickListener( ChatOverlayClickListener(fragment, titleCard, 9))
            }
        }
    }
}
