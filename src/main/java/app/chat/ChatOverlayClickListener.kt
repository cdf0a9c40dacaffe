/*
 * Handles taps on the chat screen's overlay cards, with `mode` passed in explicitly. The two
 * constructors differ only in parameter order and fill the same fields. Mode 0 launches an image
 * picker, and mode 1 launches a picker for any file type but only when "isBought" is set. Modes 2
 * to 6 close a step card and return `fragment.currentStep` to 0; modes 2, 4 and 6 also call
 * `resetSteps`, and mode 3 clears `isLoading`. Mode 7 closes only while the overlayer is visible,
 * mode 8 deletes the current chat, and every other mode just hides the card and the overlayer.
 */
package app.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.chat.ChatFragment

class ChatOverlayClickListener : View.OnClickListener {
    private val fragment: ChatFragment
    private val layout: ConstraintLayout
    private val mode: Int
    constructor(
        layout: ConstraintLayout, fragment: ChatFragment, mode: Int) {
        this.mode = mode
        this.layout = layout
        this.fragment = fragment
    }

    constructor(
        fragment: ChatFragment, layout: ConstraintLayout, mode: Int) {
        this.mode = mode
        this.fragment = fragment
        this.layout = layout
    }
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                layout.visibility = GONE
                // The picker opens on external images and asks for multiple selection. Its result
                // returns to the fragment with request code 1.
                val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

                photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                fragment.startActivityForResult(photoPickerIntent, 1)
            }
            1 -> {

                if (fragment.preferences.getBoolean("isBought", false)) {
                    layout.visibility = GONE
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    try {
                        // If no app can handle `GET_CONTENT`, the `ActivityNotFoundException` is
                        // caught and nothing else happens, although the layout has already been
                        // hidden.
                        fragment.startActivityForResult(intent, 555)
                    } catch (ex: ActivityNotFoundException) {
                    }
                } else {
                    // When the app is not bought, the card stays visible and navigation moves to
                    // the subscription screen.
                    fragment.findNavController().navigate(R.id.menu_to_subsciptionFragment)
                }
            }
            2 -> {
                // Steps are reset and `currentStep` is set to 0, so the next prompt starts again
                // at its first step.
                fragment.resetSteps()
                layout.visibility = GONE
                fragment.run {
                    fragment.currentStep = 0
                    fragment.overlayer.visibility = View.GONE
                }
            }
            3 -> {
                layout.visibility = GONE
                fragment.run {
                    // Unlike modes 2, 4 and 6, this mode keeps the collected steps and only clears
                    // `isLoading`.
                    fragment.isLoading = false
                    fragment.currentStep = 0
                    fragment.overlayer.visibility = View.GONE
                }
            }
            4 -> {
                fragment.resetSteps()
                layout.visibility = GONE
                fragment.run {
                    fragment.currentStep = 0
                    fragment.overlayer.visibility = View.GONE
                }
            }
            5 -> {
                layout.visibility = GONE
                fragment.run {
                    fragment.currentStep = 0
                    fragment.overlayer.visibility = View.GONE
                }
            }
            6 -> {
                fragment.resetSteps()
                layout.visibility = GONE
                fragment.run {
                    fragment.currentStep = 0
                    fragment.overlayer.visibility = View.GONE
                }
            }
            7 -> {
                // When the overlayer is already hidden, the tap does nothing and the layout keeps
                // its visibility.
                if (fragment.overlayer.visibility == VISIBLE) {
                    fragment.overlayer.visibility = GONE
                    layout.visibility = GONE
                }
            }
            8 -> {
                layout.visibility = GONE
                fragment.overlayer.visibility = GONE
                // The chat is deleted using the current `chatId` before `popBackStack` leaves the
                // chat screen.
                fragment.run { dbHelper.deleteChat(chatId) }
                fragment.findNavController().popBackStack()
            }
            9 -> {
                fragment.overlayer.visibility = GONE
                layout.visibility = GONE
            }
            else -> {
                layout.visibility = GONE
                fragment.overlayer.visibility = GONE
            }
        }
    }
}
