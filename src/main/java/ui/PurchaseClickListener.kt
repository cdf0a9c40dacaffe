package ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.norrania.deepsearch.ui.paywall.PaywallActivity

/** The last onboarding page's button: ends the onboarding, through the paywall unless bought. */
class PurchaseClickListener(
    private val isBought: Boolean,
    private val fragment: Fragment,
    private val pager: ViewPager2?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        if (!isBought) activity.startActivity(Intent(activity, PaywallActivity::class.java))
        activity.finish()
    }
}
