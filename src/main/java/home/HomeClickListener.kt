package home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.history.HistoryChatFragment
import com.norrania.deepsearch.ui.home.HomeFragment
import com.norrania.deepsearch.ui.paywall.PaywallActivity

/**
 * Home's controls: 1 "view all" slides the saved chats in over Home (the list removes itself),
 * 2 send opens the chat with the typed question, 3 voice input asks the device's speech recognizer
 * (its text comes back into the question field), 4 "remove ads" opens the paywall.
 */
class HomeClickListener(private val fragment: HomeFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            1 -> fragment.parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.nav_host_fragment, HistoryChatFragment())
                .commit()
            2 -> {
                val text = fragment.requireView()
                    .findViewById<TextInputEditText>(R.id.promptEditText).text.toString()
                // An empty question opens nothing
                if (text.isNotBlank()) fragment.openChat(text, false)
            }
            3 -> try {
                fragment.voiceInputLauncher.launch(
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(fragment.requireContext(), R.string.home_no_voice, Toast.LENGTH_SHORT).show()
            }
            else -> fragment.startActivity(Intent(fragment.requireContext(), PaywallActivity::class.java))
        }
    }
}
