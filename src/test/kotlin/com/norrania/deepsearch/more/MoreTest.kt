package com.norrania.deepsearch.more

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import com.norrania.deepsearch.ui.more.MoreFragment
import com.norrania.deepsearch.ui.paywall.PaywallActivity
import credits.CreditManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState

/** The More tab: credits, upgrade, and the settings, links and support screens. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val credits get() = CreditManager(app)

    @Before
    fun setUp() {
        AppState.lifecycleCount = 3
        AppState.showSaleDialog = false
        AppState.showRatingDialog = false
        AppState.showReviewDialog = false
        AppState.requestNotification = false
        Screens.setOnline(app, true)
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
    }

    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
        Screens.settle()
    }

    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        Screens.settle()
    }

    private fun back() {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        Screens.settle()
    }

    @Test
    fun moreShowsTheCreditsLeftTodayOrUnlimitedAndTheVersion() {
        repeat(2) { credits.deductCredit() }
        tab(R.id.navigation_more)
        assertEquals("3", text(R.id.tvCreditAmount))
        assertEquals(MoreFragment.dpToPx(210), activity.findViewById<View>(R.id.layoutCreditBox).layoutParams.width)
        assertEquals("v 1.0", text(R.id.tvVersion))

        app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isBought", true).commit()
        tab(R.id.navigation_home)
        tab(R.id.navigation_more)
        assertEquals(app.getString(R.string.unlimited), text(R.id.tvCreditAmount))
        assertFalse(shown(R.id.layoutFreeCreditsUsed))
    }

    @Test
    fun upgradeAndThePremiumBoxOpenThePaywallThePremiumBoxFirstRefillingTheFreeCredits() {
        repeat(3) { credits.deductCredit() }
        tab(R.id.navigation_more)
        assertEquals("2", text(R.id.tvCreditAmount))
        tap(R.id.layoutPremium)
        assertEquals("5", text(R.id.tvCreditAmount))
        assertEquals(PaywallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(R.id.btnUpgrade)
        assertEquals(PaywallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        credits.deductCredit()
        tap(R.id.layoutPremium)
        assertEquals(4, credits.getCredits())
    }

    @Test
    fun eachRowOpensItsScreenAndBackReturnsToMoreThenHome() {
        tab(R.id.navigation_more)
        for ((row, screen) in listOf(R.id.layoutSettings to R.id.settingsSave, R.id.layoutLinks to R.id.linkWebsite,
                R.id.layoutSupport to R.id.supportEmail)) {
            tap(row)
            assertTrue(shown(screen))
            assertFalse(shown(R.id.layoutSettings))
            back()
            assertFalse(shown(screen))
            assertTrue(shown(R.id.layoutSettings))
        }

        tap(R.id.layoutSettings)
        activity.findViewById<EditText>(R.id.settingsAiServer).setText("http://127.0.0.1:9000/")
        tap(R.id.settingsSave)
        assertEquals("http://127.0.0.1:9000/",
            app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("ai_server_url", null))
        back()
        tap(R.id.layoutSupport)
        tap(R.id.supportEmail)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@mail.example", mail.dataString)
        back()

        back()
        assertEquals(R.id.navigation_home, activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
    }
}
