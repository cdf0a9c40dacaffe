/*
 * Handles the two buttons under a chat reply: action 0 re-sends the user message just before the
 * reply, and any other action copies the reply text. The retry path reads and changes ChatFragment
 * state in a fixed order: connection check, credit check, credit deduction, disabling the send
 * button, setting the isLoading preference, then launching sendRequest on the IO dispatcher. The
 * copy path shows a notice found through the adapter's root view and writes the text to the system
 * clipboard.
 */
package ui.chat.messages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.chat.HideLayoutTask
import app.chat.ToggleLayoutListener
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * MessageAdapter creates one of these per row and per button on every bind, and action picks the
 * branch in onClick.
 */
class MessageActionListener(
    val adapter: MessageAdapter,
    val message: Messages,
    val holder: MessageViewHolder,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Resend the user message that preceded this reply
                holder.position
                // The adapter's fragment is nullable, so this cast fails if the adapter was built
                // without one.
                val fragment = adapter.fragment as ChatFragment
                val previous: Messages
                val image: Bitmap?
                try {
                    // The request to repeat is the entry one before the reply; if the reply is
                    // first or not in the list, the index is -1 or -2, and for a standard list the
                    // lookup throws into the catch below.
                    val index = fragment.messages.indexOf(message) - 1
                    previous = fragment.messages[index]
                    if (!MainActivity.hasInternetConnection(fragment.requireContext())) {
                        fragment.showNoInternetDialog()
                        return
                    }
                    // With no credits left, a user with isBought set only sees a toast, while
                    // others leave the chat and are sent to the premium screen; no credit is taken
                    // in either case.
                    if (fragment.credits == 0) {
                        if (fragment.preferences.getBoolean("isBought", false)) {
                            Toast.makeText(fragment.requireContext(), "Prompts ended for today", Toast.LENGTH_SHORT).show()
                            return
                        }
                        fragment.onLeaveChat()
                        fragment.findNavController().navigate(R.id.action_chatFragment_to_premiumFragment, null, null)
                        return
                    }
                    // The credit is taken before the request is launched, so it is spent before
                    // any reply arrives.
                    fragment.creditManager.deductCredit(fragment.model)
                    Log.d("credit", "credit deducted c")
                    // Greys out and disables sending while the retried request is pending.
                    fragment.sendMsgBtn.isClickable = false
                    fragment.sendMsgBtn.isEnabled = false
                    fragment.sendMsgBtn.alpha = 0.5f
                    fragment.preferences.edit().putBoolean("isLoading", true).apply()
                    image = previous.image
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("IOBE", e.message.toString())
                    return
                }
                try {
                    // The first sendRequest argument is true when the earlier message carries
                    // either image and false when it has neither.
                    if (image == null && previous.image2 == null) {
                        val chatMessages = fragment.messages
                        val recycler = fragment.recycler
                        GlobalScope.launch(Dispatchers.IO) {
                            fragment.sendRequest(false, previous, chatMessages, recycler)
                        }
                        return
                    }
                    val chatMessages = fragment.messages
                    val recycler = fragment.recycler
                    GlobalScope.launch(Dispatchers.IO) {
                        fragment.sendRequest(true, previous, chatMessages, recycler)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("IOBE", e.message.toString())
                }
            }

            else -> {
                // Copy the reply text to the clipboard and show the copied notice
                holder.position
                // The fragment's root View holds the copied notice and its close button.
                val root = adapter.rootView
                val copiedLayout = root.findViewById<LinearLayout>(R.id.copiedLayout)
                copiedLayout.visibility = View.VISIBLE
                // Handler() takes the looper of the clicking thread, which is the main thread, so
                // HideLayoutTask runs there 2000 ms later.
                Handler().postDelayed(HideLayoutTask(copiedLayout, 0), 2000L)
                root.findViewById<ImageView>(R.id.closeCopied)
                    .setOnClickListener(ToggleLayoutListener(copiedLayout, 0))
                val clipboard = (adapter.fragment as ChatFragment).requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val data = ClipData.newPlainText("16842753", message.text)
                // The service lookup is cast to a nullable type, so a missing clipboard skips the
                // copy while the notice still shows.
                clipboard?.setPrimaryClip(data)
            }
        }
    }
}
