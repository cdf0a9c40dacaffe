package ui.chat.messages

import com.norrania.deepsearch.data.PromptBox

/**
 * A tap on a prompt card (PromptCarouselAdapter → ActionClickListener), with the carousel's type.
 * Home's, the chat's and Explore's step dialogs (AdListenerAdapter) and Explore's
 * PromptSelectListener implement it.
 */
interface OnPromptSelectedListener {
    fun onPromptSelected(boxe: PromptBox, s: String?)
}
