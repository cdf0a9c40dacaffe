/*
 * Handles the two attach controls of the saved chat screen, and the constructor used fixes which
 * one: both take the same two arguments, in opposite order. Kind 0 hides the panel and opens the
 * system image picker with multiple selection allowed, under request code 1. Kind 1 checks the
 * "isBought" preference. If it is set, it hides the panel and opens a content picker for any MIME
 * type under request code 555. The fragment that started the picker receives its result under that
 * code.
 */
package app.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.chat.SavedChatFragment

class AttachClickListener : View.OnClickListener {
    val kind: Int
    val chat: SavedChatFragment
    val panel: ConstraintLayout

    constructor(panel: ConstraintLayout, chat: SavedChatFragment) {
        this.kind = 0
        this.panel = panel
        this.chat = chat
    }

    /**
     * The same arguments in reverse order; this order alone is what selects kind 1.
     */
    constructor(chat: SavedChatFragment, panel: ConstraintLayout) {
        this.kind = 1
        this.chat = chat
        this.panel = panel
    }

    override fun onClick(view : View) {
        when (this.kind) {
            0 -> {
                this.panel.setVisibility(View.GONE)
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                this.chat.startActivityForResult(intent, 1, null)
            }
            else -> {
                val owner = this.chat
                val sharedPreferences = owner.preferences
                if (sharedPreferences.getBoolean("isBought", false)) {
                    this.panel.setVisibility(View.GONE)
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    // If no app handles the request, the exception is swallowed, and the panel
                    // stays hidden with no picker shown.
                    try {
                        owner.startActivityForResult(intent, 555, null)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    // File attachments need a purchase; open the purchase screen instead
                    owner.findNavController().navigate(R.id.nav_purchase, null, null)
                }
            }
        }
    }
}
