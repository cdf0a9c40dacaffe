/*
 * Fragment that inflates a fixed layout and wires one button to a `PurchaseClickListener`, passing
 * a stored purchase flag, this fragment and the activity's `ViewPager2`.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

public class PurchaseFragment : Fragment() {

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = getActivity()
        if (activity != null) {
            activity.findViewById<ViewPager2>(2131297182)
        }
        val pager: ViewPager2? = getActivity()?.findViewById<ViewPager2>(2131297182)
        // The flag is read once when the view is created, with mode 0 (private) and a default of
        // false, so the listener keeps this snapshot until the view is created again.
        val isBought: Boolean = requireContext().getSharedPreferences("my_app_prefs", 0).getBoolean("isBought", false)
        view.findViewById<TextView>(2131296424).setOnClickListener(PurchaseClickListener(isBought, this, pager))
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131492943, container, false)
    }
}
