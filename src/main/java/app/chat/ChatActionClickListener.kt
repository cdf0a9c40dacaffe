/*
 * Handles a tap on one of the chat screen's controls, choosing what to do from the integer action
 * fixed at construction. It reads shared state from the ChatFragment (credit counts, purchase
 * flag, model name, message list, database helper and chat id) and calls back into it to send,
 * hide the keyboard, launch permission or picker requests and navigate. Sending, opening the
 * picker, reporting and sharing start work elsewhere, and their results come back through the
 * fragment or other apps. The else branch is the fallback for any action outside 0 to 5, and it
 * leaves the chat and goes home.
 */
package app.chat

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.chat.ChatFragment

class ChatActionClickListener(private val fragment: ChatFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (MainActivity.hasInternetConnection(fragment.requireContext())) {
                    // The credit pool is chosen by a substring of the model name: "chat" uses
                    // getCredits and "reasoner" uses getCreditsGPT4. A model whose matching pool
                    // is at 0, or whose name contains neither substring, falls through to the
                    // purchase check.
                    if (fragment.creditManager.getCredits()>0 && fragment.model.contains("chat")) {
                        // The button is dimmed and disabled before sending so a second tap cannot
                        // start another request; nothing in this listener turns it back on.
                        view.alpha = 0.5f
                        view.isClickable = false
                        view.isEnabled = false
                        fragment.sendMessage()
                    }else if (fragment.creditManager.getCreditsGPT4()>0 && fragment.model.contains("reasoner")) {
                        view.alpha = 0.5f
                        view.isClickable = false
                        view.isEnabled = false
                        fragment.sendMessage()
                    }else if (fragment.preferences.getBoolean("isBought", false)) {
                        Toast.makeText(fragment.requireContext(), "Prompts ended for today", Toast.LENGTH_SHORT).show()
                    } else {
                        // The keyboard is hidden first so it does not stay open over the store
                        // screen.
                        fragment.hideKeyboard()
                        fragment.findNavController().navigate(R.id.promptStoreFragment3, null, null)
                    }
                } else {
                    fragment.showNoInternetDialog()
                }
            }
            1 -> {
                // setPopUpTo with inclusive true pops everything up to and including
                // navigation_home before the chat screen is pushed, so Back does not return to
                // those popped screens.
                fragment.findNavController().navigate(
                    R.id.chatFragment3, null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.navigation_home, true)
                        .build()
                )
            }
            2 -> {
                if (fragment.preferences.getBoolean("isBought", false)) {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    // Both permissions are requested in one launch, and the fragment's
                    // permissionLauncher callback handles the result.
                    fragment.permissionLauncher.launch(permissions)
                } else {
                    fragment.findNavController().navigate(R.id.promptStoreFragment3, null, null)
                }
            }
            3 -> {
                // Launch failures that surface as IllegalStateException are logged rather than
                // allowed to crash the click.
                try {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    fragment.pickFileLauncher.launch(intent)
                } catch (e: IllegalStateException) {
                    Log.e("RegisterAFR", e.message.toString())
                }
            }
            4 -> {
                // Builds one line per message with a role label, e.g. a user "hi" and a reply
                // "hello" give "User message: hi\nDeepSeek response: hello\n". An empty message
                // list gives an empty body.
                val chatText = fragment.messages.joinToString(separator = "") { message ->
                    val sender = if (message.isSentByUser) "User message" else "DeepSeek response"
                    "$sender: ${message.text}\n"
                }
                // The mailto: selector limits the chooser to email apps, while the ACTION_SEND
                // intent carries the recipient, subject and body extras.
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                }
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("report@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Chat reported as offensive or inappropriate")
                    putExtra(Intent.EXTRA_TEXT, "\r\n\r\n" + "Reported message:\r\n\r\n" + chatText + "\r\n")
                    selector = emailIntent
                }
                fragment.startActivity(Intent.createChooser(intent, "Send email..."))
            }
            5 -> {
                // getChat may return null, in which case the subject extra is null.
                val chat = fragment.dbHelper.getChat(fragment.chatId)
                val title = chat?.title
                // Each line has the form "Sent by user:true: text", with the raw boolean in place
                // of a role label.
                val chatText = fragment.messages.joinToString(separator = "") { message ->
                    "Sent by user:" + message.isSentByUser + ": " + message.text + "\n"
                }
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, chatText)
                }
                fragment.startActivity(Intent.createChooser(sendIntent, "Share"))
            }
            else -> {
                // If getChat returns null, the safe-call chain yields null, which is not true, so
                // nothing is deleted. Only a stored chat with no messages is removed before going
                // home.
                val chat = fragment.dbHelper.getChat(fragment.chatId)
                if (chat?.messages?.isEmpty() == true) {
                    fragment.dbHelper.deleteChat(fragment.chatId)
                }
                fragment.hideKeyboard()
                fragment.findNavController().navigate(
                    R.id.navigation_home, null, null
                )
            }
        }
    }
}
