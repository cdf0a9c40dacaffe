/*
 * Advances a multi-step prompt for one of three host screens, chosen by `mode` through a cast.
 * Mode 0 uses a `ChatFragment`, stores its `fileName` as the answer, and on the last step writes
 * the filled template into the chat input. Mode 1 uses an `ExploreFragment` and any other mode a
 * `HomeFragment`; both store `query` and on the last step call `openChat` with the filled
 * template. On every earlier step the host's `isLoading` is set and its next dialog is shown.
 * Unlike `PromptEditClickListener`, there is no `resetSteps` call and no `isLoading` check before
 * the final write.
 */
package app.chat

import android.view.View
import android.view.View.GONE
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.chat.ChatFragment
import com.norrania.deepsearch.ui.explore.ExploreFragment
import com.norrania.deepsearch.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Collects one answer per step into selectedItems and, on the last step, fills the template.
 */
class PromptSubmitClickListener (
    private val fragment: Fragment,
    private val stepCount: Int,
    private val template: Ref.ObjectRef<String>,
    private val card: ConstraintLayout,
    private val steps: List<Dialog>,
    private val promptBox: PromptBox,
    private val mode: Int
    ) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // The cast on the next line throws `ClassCastException` unless the host is a
            // `ChatFragment`. After it, Kotlin smart-casts `fragment` for the rest of the branch.
            0 -> {
                (fragment as ChatFragment).selectedItems.add(fragment.currentStep, fragment.fileName)
                // With `stepCount` 3 and `currentStep` 2, `newStep` is 3, which equals
                // `stepCount`, so the template is filled; with `currentStep` 1 the next dialog is
                // shown.
                val newStep = fragment.currentStep + 1
                // After the last step the "[index]" placeholders of the prompt are filled in
                if (newStep == stepCount) {
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        template.element = template.element.replace("[${index}]", item)
                    }
                    // The filled prompt goes into the chat input, `updateSelection` is called, and
                    // the card is hidden.
                    fragment.textInputEditText.setText(template.element)
                    fragment.updateSelection()
                    card.visibility = GONE
                } else {
                    // `isLoading` is set before `currentStep` advances and the next dialog is
                    // requested.
                    fragment.isLoading = true
                    fragment.currentStep = newStep
                    card.visibility = GONE
                    fragment.showDialog(steps, promptBox)
                }
            }
            // Mode 1 requires an `ExploreFragment` and takes its `query` as this step's answer.
            1 -> {
                (fragment as ExploreFragment).selectedItems.add(fragment.currentStep, fragment.query)
                val newStep = fragment.currentStep + 1
                if (newStep == stepCount) {
                    // Each "[index]" gets the answer stored at that index
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        template.element = template.element.replace("[${index}]", item)
                    }
                    // The filled template is handed to `openChat` with `true`. The card's
                    // visibility is not changed on this path.
                    fragment.openChat(template.element, true)
                } else {
                    fragment.isLoading = true
                    fragment.currentStep = newStep
                    card.visibility = GONE
                    fragment.showDialog(steps, promptBox)
                }
            }
            else -> {
                (fragment as HomeFragment).selectedItems.add(fragment.currentStep, fragment.query)
                // Any mode other than 0 or 1 requires a `HomeFragment` and stores its `query`.
                val newStep = fragment.currentStep + 1
                if (newStep == stepCount) {
                    // Each "[index]" gets the answer stored at that index
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        template.element = template.element.replace("[${index}]", item)
                    }
                    // As in mode 1, the finished prompt goes to `openChat` rather than into a text
                    // field.
                    fragment.openChat(template.element, true)
                } else {
                    fragment.isLoading = true
                    fragment.currentStep = newStep
                    card.visibility = GONE
                    fragment.showDialog(steps, promptBox)
                }
            }
        }
    }
}
