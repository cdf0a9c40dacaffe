package explore

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.explore.ExploreFragment
import kotlin.jvm.internal.Ref

/**
 * Handles button clicks in the prompt text dialog.
 *
 * This listener is responsible for cycling through a list of dialogs, collecting user inputs,
 * and triggering the prompt submission once all dialogs are completed. If the dialog flow
 * is complete, the collected text is combined and passed to the fragment. Otherwise, it
 * shows the next dialog in the sequence.
 *
 * @property fragment The `ExploreFragment` that this listener resides in. It is used to communicate with the
 *                    fragment (e.g., save user input, show next dialog, etc.).
 * @property text The `EditText` that contains the user's input.
 * @property total The total number of dialogs in the flow.
 * @property result A mutable string to accumulate the user's input to be sent as the final prompt.
 * @property layout The `ConstraintLayout` that contains the input dialog.
 * @property dialogs A list of dialog prompts in the flow.
 * @property prompt The `PromptBox` object that holds the current prompt information.
 * @property mode Identifies the button this listener is attached to; every value is handled the same way.
 */

 class PromptTextClickListener(private val fragment: ExploreFragment,
                               private val text: TextInputEditText?, private val total: Int,
                               private val result: Ref.ObjectRef<String>,
                               private val layout: ConstraintLayout, private val dialogs: List<Dialog>,
                               private val prompt: PromptBox, private val mode: Int
) : View.OnClickListener {

  /**
   * Both branches below do the same work, so mode never changes the outcome.
   */
  override fun onClick(v: View?) {
    fun finalResult() {
      // each "[n]" placeholder is replaced by the answer given to dialog n
      for ((index, i) in fragment.selectedItems.withIndex()) {
        // Placeholders are zero-based, so "[0]" takes the first answer, e.g. "Write [0] about [1]"
        // with answers "a poem", "cats" becomes "Write a poem about cats".
        result.element = result.element.replace("[" + index + "]", i)
      }
      // A null flag counts as false, so the prompt is sent with false unless the flag is exactly
      // true.
      if (fragment.isLoading == true) {
        fragment.openChat(result.element, true)
      } else {
        fragment.openChat(result.element, false)
      }
    }

    when (mode) {
      0 -> {
        fragment.hideKeyboard()
        // Inserting at currentStep rather than appending keeps answers in dialog order; an index
        // past the list size throws.
        fragment.selectedItems.add(fragment.currentStep, text?.text.toString())
        // With total 3, the answers at indices 0 and 1 advance the flow and the one at index 2
        // completes it.
        if (fragment.currentStep + 1 == total) {
          finalResult()
        } else {
          // The index must move forward before showDialog so the next dialog in the list is
          // shown.
          fragment.currentStep++
          layout.visibility = View.GONE
          fragment.showDialog(dialogs, prompt)
        }
      }

      else -> {
        fragment.hideKeyboard()
        fragment.selectedItems.add(fragment.currentStep, text?.text.toString())
        if (fragment.currentStep + 1 == total) {
          finalResult()
        } else {
          fragment.currentStep++
          layout.visibility = View.GONE
          fragment.showDialog(dialogs, prompt)
        }
      }
    }
  }
}
