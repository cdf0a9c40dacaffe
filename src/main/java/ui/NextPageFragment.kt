/*
 * Fragment that inflates a fixed layout and gives one of its buttons a `PageClickListener`,
 * passing the host activity's `ViewPager2` and the value 1.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

public class NextPageFragment : Fragment() {

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131492942, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pager is null when the fragment has no activity or the view isn't found; the
        // listener receives that value as it is.
        val pager: ViewPager2? = getActivity()?.findViewById<ViewPager2>(2131297182)
        view.findViewById<TextView>(2131296424).setOnClickListener(PageClickListener(pager, 1))
    }
}
