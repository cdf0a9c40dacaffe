/*
 * Advances a multi-step prompt form by one step on each tap. The input's text is stored at index
 * `currentStep` in `fragment.selectedItems`. Before the last step, the code advances
 * `currentStep`, hides the card and asks the fragment to show the next dialog. After the last
 * step, it fills the shared `template` Ref in place and, unless `fragment.isLoading` is true, puts
 * the result into the chat input. Because the Ref is changed in place, every holder of the same
 * Ref sees the filled text.
 */
package app.chat

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.chat.ChatFragment
import kotlin.jvm.internal.Ref

/**
 * Both modes behave the same: each step's text from input is added, and the template is filled
 * at the end.
 */
class PromptEditClickListener (
    private val fragment: ChatFragment,
    private val input: TextInputEditText?,
    private val stepCount: Int,
    private val template: Ref.ObjectRef<String?>,
    private val card: ConstraintLayout,
    private val steps: List<Dialog>,
    private val promptBox: PromptBox,
    private val mode: Int,
    ) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.resetSteps()
                // `add(index, …)` inserts at `currentStep` and shifts later items; it throws
                // `IndexOutOfBoundsException` if `currentStep` is greater than the list size. A
                // null `input` stores the string "null".
                fragment.selectedItems.add(fragment.currentStep, input?.text.toString())
                val newStep = fragment.currentStep + 1
                // After the last step each "[index]" placeholder is replaced by its entered text
                if (newStep == stepCount) {
                    // For example, the template "Write about [0] in [1]" with items ["cats",
                    // "French"] becomes "Write about cats in French". `replace` is literal and
                    // changes every occurrence.
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        // The `as String` cast throws if `template.element` is still null when the
                        // last step is reached.
                        template.element = (template.element as String).replace("[${index}]", item)
                    }
                    // While `isLoading` is true the template is still filled, but the text is not
                    // set and the card stays visible.
                    if (!fragment.isLoading) {
                        fragment.textInputEditText.setText(template.element)
                        fragment.updateSelection()
                        card.visibility = View.GONE
                    }
                } else {
                    // `currentStep` is advanced before `showDialog` is called, so that call sees
                    // the new step.
                    fragment.currentStep = newStep
                    card.visibility = View.GONE
                    fragment.showDialog(steps, promptBox)
                }
            }
            else -> {
                // This branch runs the same steps as mode 0 line for line.
                fragment.resetSteps()
                fragment.selectedItems.add(fragment.currentStep, input?.text.toString())
                val newStep = fragment.currentStep + 1
                if (newStep == stepCount) {
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        template.element = (template.element as String).replace("[${index}]", item)
                    }
                    if (!fragment.isLoading) {
                        fragment.textInputEditText.setText(template.element)
                        fragment.updateSelection()
                        card.visibility = View.GONE
                    }
                } else {
                    fragment.currentStep = newStep
                    card.visibility = View.GONE
                    fragment.showDialog(steps, promptBox)
                }
            }
        }
    }
}
