/*
 * Handles taps on a bot reply's buttons, and actionType decides what a tap does. Action 0 finds
 * the reply in the host fragment's messages and takes the message just before it as the prompt. If
 * there is internet and either credits are not used up or a purchase flag is set, it disables the
 * send button and has the fragment regenerate through launchMessageUpdate. Any other value copies
 * the reply text to the clipboard and shows the host view's toast layout for 2 seconds.
 */
package ui.chat.messages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.SavedChatFragment

class SavedMessageActionListener(
    private val adapter: SavedChatAdapter,
    private val message: Messages,
    private val holder: SavedMessageViewHolder,
    private val actionType : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(actionType) {
            0 -> {
                val position = holder.position
                val ch = adapter.host.first

                try {
                    // If the reply is missing, indexOf gives -1 and get(-2) throws; a reply at
                    // index 0 makes get(-1) throw. Both cases only log in the catch below.
                    val messageIndex = ch.messages.indexOf(message)
                    val message = ch.messages.get(messageIndex-1)

                    //now regenerate
                    if (MainActivity.hasInternetConnection(ch.requireContext())) {

                        // A null credits value counts as allowed; only exactly 0 falls through to
                        // the purchase check.
                        if (ch.credits == null || ch.credits!! != 0) {
                            // Send is switched off before the update starts, so it can't be
                            // pressed while the reply is rebuilt.
                            ch.sendSavedBtn.isClickable = false
                            ch.sendSavedBtn.isEnabled = false

                            // The second argument is true when the prompt carries image or image2.
                            if (message.image == null && message.image2 == null) {
                                ch.launchMessageUpdate(message, false)
                            } else {
                                ch.launchMessageUpdate(message, true)
                            }

                        }   else {

                            // With credits at 0, the purchase flag in the fragment's preferences
                            // still allows regenerating. Without it, the keyboard is hidden and
                            // the subscription screen opens.
                            val isBought = ch.preferences.getBoolean("isBought", false)

                            if (isBought) {
                                ch.sendSavedBtn.isClickable = false
                                ch.sendSavedBtn.isEnabled = false

                                if (message.image == null && message.image2 == null) {
                                    ch.launchMessageUpdate(message, false)
                                } else {
                                    ch.launchMessageUpdate(message, true)
                                }
                            } else {
                                val b = ch.preferences.getBoolean("isBought", false)

                                if (b) {
                                    Toast.makeText(ch.requireContext(),"Prompts ended for today",Toast.LENGTH_SHORT).show()
                                } else {
                                    ch.hideKeyboard()
                                    ch.findNavController().navigate(R.id.subscriptionFragment)
                                }

                            }
                        }
                    } else {
                        // No request is made offline; the fragment shows its dialog instead.
                        ch.showNoInternetDialog()
                    }
                } catch (e : IndexOutOfBoundsException) {
                    Log.e("IOBE",e.message.toString())
                }
            }
            else -> {
                val position = holder.position
                val view = adapter.host.second
                val toastLayout = view.findViewById<LinearLayout>(R.id.toastLayout)
                // The toast is a layout inside the host view, not a system Toast. It hides after
                // 2000 ms or when the close icon is tapped.
                toastLayout.visibility = View.VISIBLE

                Handler().postDelayed({
                    toastLayout.visibility = View.GONE
                }, 2000)

                val ivClose = view.findViewById<ImageView>(R.id.ivClose)

                ivClose.setOnClickListener {
                    toastLayout.visibility = View.GONE
                }

                val ch = adapter.host.first
                val clipboard: ClipboardManager? =
                    ch.requireContext().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("16842753", message.text)
                // The safe call skips copying if the service lookup returned null.
                clipboard?.setPrimaryClip(clip)
            }
        }
    }
}
