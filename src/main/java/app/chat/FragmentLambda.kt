package app.chat

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import com.norrania.deepsearch.data.MultiChoiceItem
import kotlin.jvm.internal.Ref

/**
 * The constructor arguments are untyped; their real types depend on the mode.
 */
class FragmentLambda (private val backStack: Any?,
                      private val fragment: Any?,
                      private val fragmentViewLifecycleOwner: Any?,
                      private val mode: Int,
) :
    Function1<Any?, Any?> {
    override fun invoke(first: Any?): Any? {
        when (mode) {
            0 -> {
                // Modes 0 to 2 take the chosen index, store the item text in the shared ref, and
                // enable the select view.
                val which = first as Int
                val chosenItem = (backStack as List<MultiChoiceItem>)[which].item_text
                (fragment as Ref.ObjectRef<String?>).element = chosenItem
                // The select view may be null; it is then skipped.
                val select: TextView? = fragmentViewLifecycleOwner as TextView?
                select?.setAlpha(1.0f)
                select?.setClickable(true)
                select?.setEnabled(true)
            }
            1 -> {
                val which = first as Int
                val chosenItem = (backStack as List<MultiChoiceItem>)[which].item_text
                (fragment as Ref.ObjectRef<String?>).element = chosenItem
                val select: TextView? = fragmentViewLifecycleOwner as TextView?
                select?.setAlpha(1.0f)
                select?.setClickable(true)
                select?.setEnabled(true)
            }
            2 -> {
                val which = first as Int
                val chosenItem = (backStack as List<MultiChoiceItem>)[which].item_text
                (fragment as Ref.ObjectRef<String?>).element = chosenItem
                val select: TextView? = fragmentViewLifecycleOwner as TextView?
                select?.setAlpha(1.0f)
                select?.setClickable(true)
                select?.setEnabled(true)
            }
            else -> {
                // In the other modes the argument is a lifecycle owner, which may be null.
                val owner = first as LifecycleOwner?
                val fragmentNavigator: FragmentNavigator = backStack as FragmentNavigator

                val pairs = fragmentNavigator.g
                val fragment: Fragment = fragment as Fragment
                // An observer is added only when the fragment is not already in the navigator's
                // pending pairs and has reached CREATED.
                val isInBackStack = pairs.any { (it as Pair<*, *>).first == fragment.z }

                if (owner != null && !isInBackStack) {
                    val lifecycle = fragment.o().lifecycle
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        val entry: NavBackStackEntry = fragmentViewLifecycleOwner as NavBackStackEntry
                        lifecycle.addObserver(fragmentNavigator.i_2.invoke(entry) as LifecycleObserver)
                    }
                }
            }
        }
        // Returns Unit in every mode, so callers get no result.
        return Unit
    }
}
