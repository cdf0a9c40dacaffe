/*
 * Handles clicks for three kinds of views. It picks a branch by the type code fixed at
 * construction, then casts the untyped target, host and payload to what that branch needs. Type 0
 * is set by the PromptCarouselAdapter constructor: it stores the picked prompt's image URL and
 * title in the preferences named my_app_prefs, then reports the prompt to the adapter's listener.
 * Type 1 hands its three objects and the clicked view to u1_2.X. Any other type hides two views,
 * deletes the saved chat through its database helper and pops the navigation back stack.
 */
package ui.chat.messages

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.applovin.impl.sdk.k_2
import com.applovin.impl.u1_2
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.chat.SavedChatFragment

class ActionClickListener : View.OnClickListener {
    private val target: Any?
    private val host: Any?
    private val payload: Any?
    private val type: Int

    /**
     * The holder, adapter and prompt are kept as target, host and payload with type 0. The
     * position argument is not stored.
     */
    constructor(holder: PromptViewHolder, adapter: PromptCarouselAdapter, item: PromptBox?, position: Int) {
        target = holder
        host = adapter
        payload = item
        type = 0
    }

    /**
     * The casts in onClick must match the type given here. A wrong pairing throws
     * ClassCastException when the view is clicked, not at construction.
     */
    constructor(target: Any?, host: KeyEvent.Callback?, payload: Any?, type: Int) {
        this.target = target
        this.host = host
        this.payload = payload
        this.type = type
    }

    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                val holder = target as PromptViewHolder
                val adapter = host as PromptCarouselAdapter
                val item = payload as PromptBox

                val prefs = holder.itemView.context.getSharedPreferences(
                    "my_app_prefs", Context.MODE_PRIVATE
                )

                // Only circle carousels pass an image and title on. For example, the title "Talk
                // to a\nDoctor" is saved as "Doctor". Every other carousel type writes empty
                // strings, so values from an earlier circle pick are overwritten.
                val isCircular = "circle_carousel" == adapter.carouselType
                if (isCircular) {
                    prefs.edit().putString("MsgImgUrl", item.image_url).apply()
                    // replace removes every occurrence of the phrase, not only the leading one.
                    if (item.title.startsWith("Talk to a\n")) {
                        prefs.edit().putString("promptTitle", item.title.replace("Talk to a\n", ""))
                            .apply()
                    } else if (item.title.startsWith("Talk to an\n")) {
                        prefs.edit().putString("promptTitle", item.title.replace("Talk to an\n", ""))
                            .apply()
                    } else {
                        prefs.edit().putString("promptTitle", item.title).apply()
                    }
                } else {
                    prefs.edit().putString("MsgImgUrl", "").apply()
                    prefs.edit().putString("promptTitle", "").apply()
                }

                // Each write above uses apply(), which updates the in-memory preferences at once.
                // A listener reading them in this process therefore sees the new values.
                adapter.listener.onPromptSelected(item, adapter.carouselType)
            }

            1 -> {
                val fragment = target as u1_2
                val activity = host as Activity
                val item = payload as k_2

                u1_2.X(fragment, activity, item, v)
            }

            else -> {
                val container = target as ConstraintLayout
                val dialogView = host as FrameLayout

                // After hiding the two views, the chat is deleted by its id and the back stack is
                // popped, leaving the saved chat screen.
                container.visibility = View.GONE
                dialogView.visibility = View.GONE

                val savedChat = payload as SavedChatFragment
                savedChat.dbHelper.deleteChat(savedChat.chat.id)
                savedChat.findNavController().popBackStack()
            }
        }
    }
}
