package app.chat

import android.widget.TextView
import com.norrania.deepsearch.data.MultiChoiceItem
import kotlin.jvm.internal.Ref

/**
 * A multi-choice step's item callback (MultiChoiceAdapter): stores the chosen item's text in the
 * shared answer and enables the select button. The constructor arguments are untyped; their real
 * types depend on the mode.
 */
class ChoiceSelectedCallback (private val items: Any?,
                      private val answer: Any?,
                      private val selectButton: Any?,
                      private val mode: Int,
) :
    Function1<Any?, Unit> {
    override fun invoke(first: Any?) {
        when (mode) {
            0 -> {
                // Modes 0 to 2 take the chosen index, store the item text in the shared ref, and
                // enable the select view.
                val which = first as Int
                val chosenItem = (items as List<MultiChoiceItem>)[which].item_text
                (answer as Ref.ObjectRef<String?>).element = chosenItem
                // The select view may be null; it is then skipped.
                val select: TextView? = selectButton as TextView?
                select?.setAlpha(1.0f)
                select?.setClickable(true)
                select?.setEnabled(true)
            }
            1 -> {
                val which = first as Int
                val chosenItem = (items as List<MultiChoiceItem>)[which].item_text
                (answer as Ref.ObjectRef<String?>).element = chosenItem
                val select: TextView? = selectButton as TextView?
                select?.setAlpha(1.0f)
                select?.setClickable(true)
                select?.setEnabled(true)
            }
            2 -> {
                val which = first as Int
                val chosenItem = (items as List<MultiChoiceItem>)[which].item_text
                (answer as Ref.ObjectRef<String?>).element = chosenItem
                val select: TextView? = selectButton as TextView?
                select?.setAlpha(1.0f)
                select?.setClickable(true)
                select?.setEnabled(true)
            }
            // The navigation library's view-lifecycle observer (the other mode) is the served
            // FragmentNavigator's own.
        }
        // Returns Unit in every mode, so callers get no result.
        return Unit
    }
}
