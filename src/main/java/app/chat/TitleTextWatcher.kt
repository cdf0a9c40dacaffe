package app.chat

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Enables [view] (a step's send button, or the apply text of a title editor) only while the
 * watched text is not blank. Every mode does the same: 0 the chat's new-chat title, 8 History's
 * rename panel, 9 Home's text step, 10 its long-text step, 11 its number step.
 */
class TitleTextWatcher(private val view: TextView?, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrBlank()
        view?.alpha = if (hasText) 1.0f else 0.5f
        view?.isClickable = hasText
        view?.isEnabled = hasText
    }
}
