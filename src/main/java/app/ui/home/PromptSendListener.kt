/*
 * Records the user's answer for the current step of a multi-step prompt. After the last step it
 * fills the answers into the template and opens the chat; otherwise it advances to the next step's
 * dialog. It reads and writes HomeFragment's currentStep, selectedItems and isLoading. Because
 * result is a Ref, the filled template is also seen by whoever created this listener. Both mode
 * branches run the same steps.
 */
package app.ui.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

class PromptSendListener(
    private val fragment: HomeFragment,
    private val input: TextInputEditText?,
    private val count: Int,
    private val result: Ref.ObjectRef<String>,
    private val layout: ConstraintLayout,
    private val list: List<Dialog>,
    private val promptBox: PromptBox,
    private val mode:Int
) : View.OnClickListener {

    /**
     * Handles sending user input to progress through the prompt flow
     * or to launch the chat fragment.
     */
    override fun onClick(v: View) {
        when(mode){
            0->{
                // Save user answer and move to next step
                fragment.hideKeyboard()
                // The answer is inserted at index currentStep. A null input gives the literal text
                // "null".
                fragment.selectedItems.add(fragment.currentStep, "${input?.text}")
                val count1 = fragment.currentStep + 1
                // For example, with count 3 and currentStep 2, count1 becomes 3, so this step is
                // the last one and the prompt is finished.
                if (count1 == count) {
                    // Replace all bracket placeholders with user-supplied values
                    for ((index, s) in fragment.selectedItems.withIndex()) {
                        // The placeholder "[i]" is replaced by the i-th answer. For example,
                        // "Write about [0] in [1]" with answers cats and Paris becomes "Write
                        // about cats in Paris".
                        result.element =
                            result.element.replace("[$index]", s)
                    }
                    if (fragment.isLoading == true) {
                        fragment.openChat(result.element, true)
                    } else {
                        fragment.openChat(result.element, false)
                    }
                } else {
                    fragment.currentStep = count1
                    layout.visibility = View.GONE
                    fragment.showDialog(list, promptBox)
                }
            }
            else->{
                // This does the same as mode 0, so any mode other than 0 behaves the same way.
                fragment.hideKeyboard()
                fragment.selectedItems.add(fragment.currentStep, "${input?.text}")
                val count1 = fragment.currentStep + 1
                if (count1 == count) {
                    // Replace all bracket placeholders with user-supplied values
                    for ((index, s) in fragment.selectedItems.withIndex()) {
                        result.element =
                            result.element.replace("[$index]", s)
                    }
                    if (fragment.isLoading == true) {
                        fragment.openChat(result.element, true)
                    } else {
                        fragment.openChat(result.element, false)
                    }
                } else {
                    fragment.currentStep = count1
                    layout.visibility = View.GONE
                    fragment.showDialog(list, promptBox)
                }



            }


        }

    }
}
