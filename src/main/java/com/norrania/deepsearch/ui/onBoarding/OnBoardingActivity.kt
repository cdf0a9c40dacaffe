package com.norrania.deepsearch.ui.onBoarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.norrania.deepsearch.R
import state.AppState
import ui.NextPageFragment
import ui.PagerButtonsFragment
import ui.PurchaseFragment
import ui.chat.messages.ChatPagerAdapter

/**
 * The first launch's pages. Once shown, MainActivity does not start it again, and on return
 * it asks for the notification permission.
 */
class OnBoardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_onboarding)
        getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).apply()
        AppState.requestNotification = true
        val pages = arrayListOf<Fragment>(PagerButtonsFragment(), NextPageFragment(), PurchaseFragment())
        findViewById<ViewPager2>(R.id.viewPager).adapter = ChatPagerAdapter(pages, supportFragmentManager, lifecycle)
    }
}
