package ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** An onboarding page's "Next": shows the page after [page]. */
class PageClickListener(private val pager: ViewPager2?, private val page: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        pager?.currentItem = page + 1
    }
}
