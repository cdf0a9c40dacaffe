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
 * Collects one answer per step into selectedItems and, on the last step, fills the template held
 * in createdAt.
 */
class PromptSubmitClickListener (
    private val fragment: Fragment,
    private val backStack: Int,
    private val createdAt: Ref.ObjectRef<String>,
    private val gptModel: ConstraintLayout,
    private val model: List<Dialog>,
    private val dao: PromptBox,
    private val mode: Int
    ) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                (fragment as ChatFragment).selectedItems.add(fragment.currentStep, fragment.fileName)
                val newStep = fragment.currentStep + 1
                // After the last step the "[index]" placeholders of the prompt are filled in
                if (newStep == backStack) {
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        createdAt.element = createdAt.element.replace("[${index}]", item)
                    }
                    fragment.textInputEditText.setText(createdAt.element)
                    fragment.updateSelection()
                    gptModel.visibility = GONE
                } else {
                    // isLoading stays true between steps; the next step's dialog is shown only
                    // after the current card is hidden.
                    fragment.isLoading = true
                    fragment.currentStep = newStep
                    gptModel.visibility = GONE
                    fragment.showDialog(model, dao)
                }
            }
            1 -> {
                (fragment as ExploreFragment).selectedItems.add(fragment.currentStep, fragment.query)
                val newStep = fragment.currentStep + 1
                if (newStep == backStack) {
                    // Each "[index]" gets the answer stored at that index
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        createdAt.element = createdAt.element.replace("[${index}]", item)
                    }
                    // In Explore and Home the filled prompt opens a chat, while in chat mode it is
                    // written into the input field.
                    fragment.openChat(createdAt.element as String, true)
                } else {
                    fragment.isLoading = true
                    fragment.currentStep = newStep
                    gptModel.visibility = GONE
                    fragment.showDialog(model, dao)
                }
            }
            else -> {
                (fragment as HomeFragment).selectedItems.add(fragment.currentStep, fragment.query)
                val newStep = fragment.currentStep + 1
                if (newStep == backStack) {
                    // Each "[index]" gets the answer stored at that index
                    for ((index, item) in fragment.selectedItems.withIndex()) {
                        createdAt.element = createdAt.element.replace("[${index}]", item)
                    }
                    fragment.openChat(createdAt.element as String, true)
                } else {
                    fragment.isLoading = true
                    fragment.currentStep = newStep
                    gptModel.visibility = GONE
                    fragment.showDialog(model, dao)
                }
            }
        }
    }
}
