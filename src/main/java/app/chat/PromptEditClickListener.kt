package app.chat

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.chat.ChatFragment
import kotlin.jvm.internal.Ref

/**
 * Both modes behave the same: each step's text from createdAt is added, and the template in
 * onClickListener is filled at the end.
 */
class PromptEditClickListener (
    private val fragment: ChatFragment,
    private val createdAt: TextInputEditText?,
    private val backStack: Int,
    private val onClickListener: Ref.ObjectRef<String?>,
    private val circle: ConstraintLayout,
    private val item: List<Dialog>,
    private val code: PromptBox,
    private val mode: Int,
    ) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // resetSteps runs before each insert, so currentStep and selectedItems are what
                // resetSteps leaves them.
                fragment.resetSteps()
                fragment.selectedItems.add(fragment.currentStep, createdAt?.text.toString())
                val newStep = fragment.currentStep + 1
                // After the last step each "[index]" placeholder is replaced by its entered text
                if (newStep == backStack) {
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        onClickListener.element = (onClickListener.element as String).replace("[${index}]", item)
                    }
                    // If loading is in progress, the filled template is kept in the ref but not
                    // shown, and the card stays visible.
                    if (!fragment.isLoading) {
                        fragment.textInputEditText.setText(onClickListener.element)
                        fragment.updateSelection()
                        circle.visibility = View.GONE
                    }
                } else {
                    fragment.currentStep = newStep
                    circle.visibility = View.GONE
                    fragment.showDialog(item, code)
                }
            }
            else -> {
                fragment.resetSteps()
                fragment.selectedItems.add(fragment.currentStep, createdAt?.text.toString())
                val newStep = fragment.currentStep + 1
                if (newStep == backStack) {
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        onClickListener.element = (onClickListener.element as String).replace("[${index}]", item)
                    }
                    if (!fragment.isLoading) {
                        fragment.textInputEditText.setText(onClickListener.element)
                        fragment.updateSelection()
                        circle.visibility = View.GONE
                    }
                } else {
                    fragment.currentStep = newStep
                    circle.visibility = View.GONE
                    fragment.showDialog(item, code)
                }
            }
        }
    }
}
