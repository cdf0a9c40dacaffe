package ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment

/** The links of the first onboarding page and of Follow us: 0 opens the terms of use, 1 the privacy policy. */
class FragmentClickListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = if (mode == 0) "https://app.example/terms/en" else "https://app.example/privacy_policy/en"
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
