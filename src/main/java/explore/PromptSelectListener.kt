package explore

import android.content.Context
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.explore.ExploreFragment
import ui.chat.messages.OnPromptSelectedListener

/**
 * Listener for handling prompt selection events.
 *
 * This class implements the [OnPromptSelectedListener] interface. For the "circle_carousel" type it records
 * the "Talk to an Expert" choice in the preferences and sends the prompt format straight away;
 * for any other type it shows the prompt's dialogs.
 */
class PromptSelectListener(val fragment: ExploreFragment) : OnPromptSelectedListener {

  override fun onPromptSelected(boxe: PromptBox, s: String?) {
    // Only this exact type string skips the dialog flow; every other value, including an empty
    // string, shows the dialogs.
    if (s == "circle_carousel") {
      val requireActivity = fragment.requireActivity()
      // The flag is written asynchronously with apply, before the prompt is sent.
      requireActivity.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
        .edit().putBoolean("Talk to an Expert", true)
        .apply()
      // Sent with false and with no placeholder substitution.
      fragment.openChat(boxe.prompt_format, false)
    } else {
      fragment.showDialog(boxe.dialogs, boxe)
    }
  }
}
