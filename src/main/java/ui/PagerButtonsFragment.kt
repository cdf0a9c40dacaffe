/*
 * Fragment that inflates a fixed layout and wires three buttons: one to a `PageClickListener` with
 * the activity's `ViewPager2` and value 0, and two to `FragmentClickListener` instances bound to
 * this fragment.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

public class PagerButtonsFragment : Fragment() {

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131492941, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager: ViewPager2? = getActivity()?.findViewById<ViewPager2>(2131297182)
        // Here the page listener gets 0, while the next-page fragment passes 1.
        view.findViewById<TextView>(2131296424).setOnClickListener(PageClickListener(pager, 0))
        // The two buttons share a listener class and differ only in the value, 0 or 1.
        view.findViewById<TextView>(2131297134).setOnClickListener(FragmentClickListener(this, 0))
        view.findViewById<TextView>(2131297110).setOnClickListener(FragmentClickListener(this, 1))
    }
}
