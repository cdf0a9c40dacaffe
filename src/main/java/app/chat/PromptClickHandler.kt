/*
 * Collects the answers to a multi-step prompt one click at a time and builds the final text once
 * the last step is answered. Each click stores its answer in the fragment's list at currentStep.
 * If steps remain, the click advances currentStep, hides this layout and calls showDialog again.
 * Otherwise it replaces each [index] placeholder with the answer at that index. The finished text
 * goes to the chat input and submitPrompt on the chat screen, or to openChat on the other two
 * screens. The template lives in a shared Ref.ObjectRef and is rewritten in place.
 */
package app.chat

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.chat.ChatFragment
import com.norrania.deepsearch.ui.explore.ExploreFragment
import com.norrania.deepsearch.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

// Kinds 0-1 serve ChatFragment, 2-3 ExploreFragment, the rest HomeFragment;
// even kinds take a chosen answer, odd kinds an answer typed into an EditText.
class PromptClickHandler : View.OnClickListener {

    /**
     * Kind decides both the fragment type to cast to and whether the answer comes from ref or from
     * typed text. A kind that doesn't match the fragment makes the cast in onClick throw.
     */
    private val kind: Int
    private val fragment: Fragment
    // The EditText with the typed answer, or the prompt template for a chosen answer
    private val input: Any?
    private val size: Int
    // The prompt template, or the chosen answer when nothing is typed
    private val ref: Ref.ObjectRef<String>
    /**
     * This layout is hidden before the next step's dialog is shown and after the chat text is
     * submitted.
     */
    private val layout: ConstraintLayout
    private val prompts: List<Dialog>
    private val promptBox: PromptBox

    constructor(
        fragment: Fragment,
        input: EditText?,
        size: Int,
        prompt: Ref.ObjectRef<String>,
        layout: ConstraintLayout,
        prompts: List<Dialog>,
        promptBox: PromptBox,
        kind: Int
    ) {
        this.kind = kind
        this.fragment = fragment
        this.input = input
        this.size = size
        this.ref = prompt
        this.layout = layout
        this.prompts = prompts
        this.promptBox = promptBox
    }

    constructor(
        fragment: Fragment,
        answer: Ref.ObjectRef<String>,
        size: Int,
        prompt: Ref.ObjectRef<String>,
        layout: ConstraintLayout,
        prompts: List<Dialog>,
        promptBox: PromptBox,
        kind: Int
    ) {
        this.kind = kind
        this.fragment = fragment
        this.ref = answer
        this.size = size
        this.input = prompt
        this.layout = layout
        this.prompts = prompts
        this.promptBox = promptBox
    }

    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> handleChatClick()
            2, 3 -> handleExploreClick()
            else -> handleHomeClick()
        }
    }

    private fun handleHomeClick() {
        val f = fragment as HomeFragment
        val prompt: Ref.ObjectRef<String>
        if (kind == 4) {
            // Adding at index currentStep keeps each answer at its step's position, which is the
            // number its placeholder uses.
            f.selectedItems.add(f.currentStep, ref.element)
            prompt = input as Ref.ObjectRef<String>
        } else {
            f.hideKeyboard()
            f.selectedItems.add(f.currentStep, (input as EditText?)?.text.toString())
            prompt = ref
        }
        val step = f.currentStep + 1
        // Worked example: template "Trip to [0] for [1] days", size 2, answers "Rome" then "3".
        // The first click sets currentStep to 1. The second gives step 2 == size, and the text
        // becomes "Trip to Rome for 3 days".
        if (step == size) {
            for ((index, p) in f.selectedItems.withIndex()) {
                // Because prompt.element is overwritten, the Ref shared with the caller keeps the
                // filled text and no longer holds placeholders.
                prompt.element = prompt.element.replace("[$index]", p)
            }
            // Only a true isLoading passes true to openChat; false or null passes false.
            if (f.isLoading == true) {
                f.openChat(prompt.element, true)
            } else {
                f.openChat(prompt.element, false)
            }
        } else {
            f.currentStep = step
            layout.visibility = View.GONE
            f.showDialog(prompts, promptBox)
        }
    }

    private fun handleChatClick() {
        val f = fragment as ChatFragment
        val prompt: Ref.ObjectRef<String>
        if (kind == 0) {
            f.promptAnswers.add(f.currentStep, ref.element)
            prompt = input as Ref.ObjectRef<String>
        } else {
            f.hideKeyboard()
            f.promptAnswers.add(f.currentStep, (input as EditText?)?.text.toString())
            prompt = ref
        }
        val step = f.currentStep + 1
        // When the condition below fails, the answers stay stored, currentStep is not advanced and
        // the layout stays visible.
        if (step == size) {
            for ((index, p) in f.promptAnswers.withIndex()) {
                prompt.element = prompt.element.replace("[$index]", p)
            }
            // A typed answer is not put into the input while a reply is still being generated
            if (kind == 0 || f.isResponding == false) {
                f.textInputEditText.setText(prompt.element)
                f.submitPrompt()
                layout.visibility = View.GONE
            }
        } else {
            f.currentStep = step
            layout.visibility = View.GONE
            f.showDialog(prompts, promptBox)
        }
    }

    private fun handleExploreClick() {
        val f = fragment as ExploreFragment
        val prompt: Ref.ObjectRef<String>
        if (kind == 2) {
            f.selectedItems.add(f.currentStep, ref.element)
            prompt = input as Ref.ObjectRef<String>
        } else {
            f.hideKeyboard()
            f.selectedItems.add(f.currentStep, (input as EditText?)?.text.toString())
            prompt = ref
        }
        val step = f.currentStep + 1
        if (step == size) {
            for ((index, p) in f.selectedItems.withIndex()) {
                prompt.element = prompt.element.replace("[$index]", p)
            }
            if (f.isLoading == true) {
                f.openChat(prompt.element, true)
            } else {
                f.openChat(prompt.element, false)
            }
        } else {
            f.currentStep = step
            layout.visibility = View.GONE
            f.showDialog(prompts, promptBox)
        }
    }
}
