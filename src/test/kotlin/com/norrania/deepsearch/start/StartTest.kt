package com.norrania.deepsearch.start

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.main.RatingDialog
import app.main.PurchaseDialog
import app.main.ReviewDialog
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager
import com.norrania.deepsearch.GlobalApplication
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import com.norrania.deepsearch.ui.home.HomeFragment
import com.norrania.deepsearch.ui.onBoarding.OnBoardingActivity
import com.norrania.deepsearch.ui.paywall.PaywallActivity
import credits.CreditManager
import java.util.Calendar
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.AppState

/** The start, the first launch's onboarding, the sale notification and the start-up dialogs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: GlobalApplication get() = RuntimeEnvironment.getApplication() as GlobalApplication
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
    private fun bought() = prefs("my_app_prefs").getBoolean("isBought", false)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun setUp() {
        AppState.lifecycleCount = 3
        AppState.showAd = false
        AppState.showSaleDialog = false
        AppState.showRatingDialog = false
        AppState.showReviewDialog = false
        AppState.requestNotification = false
        AppState.reviewAgreed = false
        Screens.setOnline(app, true)
    }

    @After
    fun tearDown() = BillingClient.clearPurchases()

    private fun launch(first: Boolean = false, intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        if (!first) prefs("MyPrefs").edit().putBoolean("isFirstLaunch", false).commit()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { Screens.settle() }
    }

    /** GlobalApplication's ON_START handler at the start with this launch count, as the process lifecycle runs it. */
    private fun foreground(count: Int) {
        AppState.lifecycleCount = count
        GlobalApplication::class.java.getDeclaredMethod("onAppForegrounded").apply { isAccessible = true }.invoke(app)
    }

    private fun flags() = listOf(AppState.showAd, AppState.showSaleDialog, AppState.showRatingDialog, AppState.showReviewDialog)

    private fun click(dialog: android.app.Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        Screens.settle(200)
    }

    @Test
    fun startShowsHomeWithTheBottomBarGrantsTodaysCreditsAndFindsNoPurchase() {
        val activity = launch()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is HomeFragment)
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertTrue(bar.isShown)
        assertEquals(listOf("Home", "Explore", "More"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
        assertEquals(R.id.navigation_home, bar.selectedItemId)
        assertEquals(5, CreditManager(app).getCredits())
        assertTrue(prefs("my_app_prefs").contains("isBought"))
        assertFalse(bought())
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
    }

    @Test
    fun withoutNetworkTheStartAsksToCheckTheConnection() {
        Screens.setOnline(app, false)
        val activity = launch()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertEquals("Check Internet Connection", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(200)
        val retry = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        assertTrue(retry.isShowing)
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Screens.settle(200)
        assertTrue(activity.isFinishing)
        assertFalse(prefs("my_app_prefs").contains("isBought"))
    }

    @Test
    fun aPurchaseWhoseSignatureFailsUnlocksNothing() {
        BillingClient.recordPurchase(BillingClient.ProductType.INAPP,
            """{"productId":"yearly_v1","purchaseToken":"token-1","purchaseState":0}""", "bm90IGEgc2lnbmF0dXJl")
        launch()
        assertEquals("Error: Invalid Purchase", ShadowToast.getTextOfLatestToast())
        assertFalse(bought())
    }

    @Test
    fun firstLaunchShowsTheOnboardingPagesAndEndsOnThePaywall() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.settle()
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.single().intervalMs)
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, started.component!!.className)

        main.pause()
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, started).setup().get()
        Screens.settle()
        assertFalse(prefs("MyPrefs").getBoolean("isFirstLaunch", true))
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewPager)
        for (page in 0..2) {
            assertEquals(page, pager.currentItem)
            onboarding.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<View>(R.id.actionButton).performClick()
            Screens.settle()
        }
        assertEquals(PaywallActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)

        main.resume()
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main.get()).lastRequestedPermission.requestedPermissions)
        prefs("my_app_prefs").edit().putBoolean("isBought", true).commit()
        launch()
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun theDailyAlarmPostsTheDaysSaleWhoseTapOpensTheDiscountDialog() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarms.single())
        Screens.settle()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(209)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val titles = listOf(R.string.discount_title_1, R.string.discount_title_2, R.string.discount_title_3,
            R.string.discount_title_4, R.string.discount_title_5, R.string.discount_title_6, R.string.discount_title_7)
        assertEquals(app.getString(titles[day - 1]), notification.extras.getCharSequence("android.title").toString())
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("Sale Notifications").importance)

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        launch(intent = tap)
        assertTrue(ShadowDialog.getLatestDialog() is PurchaseDialog)
    }

    @Test
    fun theThirdStartOffersTheDiscountWhoseContinueEndsUnpaid() {
        foreground(2)
        launch()
        val dialog = ShadowDialog.getLatestDialog() as PurchaseDialog
        assertEquals("Check price", dialog.textDiscountPrice.text.toString())
        click(dialog, R.id.continue_button)
        assertFalse(dialog.isShowing)
        assertEquals("Purchase canceled", ShadowToast.getTextOfLatestToast())
        assertFalse(bought())
    }

    @Test
    fun aBuyersSecondStartAsksHowTheyLikeTheAppThenForAReviewOrFeedback() {
        app.isBought = true
        foreground(1)
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        val launches = ReviewManager.launches
        click(dialog, R.id.agree)
        assertEquals(app.getString(R.string.how_do_you_get_ad), dialog.titleView!!.text.toString())
        click(dialog, R.id.agree)
        assertEquals(launches + 1, ReviewManager.launches)
        assertTrue(prefs("my_app_prefs").getBoolean("ReviewAgreed", false))
        assertFalse(dialog.isShowing)

        val unhappy = RatingDialog(activity).apply { show() }
        click(unhappy, R.id.disagree)
        assertEquals(app.getString(R.string.how_do_you_find_ad), unhappy.titleView!!.text.toString())
        click(unhappy, R.id.agree)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Feedback for Serene", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(launches + 1, ReviewManager.launches)
    }

    @Test
    fun theFifthStartAsksForAReviewOnce() {
        foreground(5)
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog() as ReviewDialog
        val launches = ReviewManager.launches
        click(dialog, R.id.agree)
        assertEquals(launches + 1, ReviewManager.launches)
        assertTrue(prefs("my_app_prefs").getBoolean("ReviewAgreed", false))
        click(ReviewDialog(activity).apply { show() }, R.id.agree)
        assertEquals(launches + 1, ReviewManager.launches)
    }

    @Test
    fun launchCountRulesPickAtMostOneOfferPerStart() {
        val offers = (0..22).associateWith { foreground(it); flags() }
        fun at(flag: Int) = offers.filterValues { it[flag] }.keys.toList()
        assertEquals(listOf(0, 1, 4, 8, 12, 16, 20), at(0))
        assertEquals(listOf(2), at(1))
        assertEquals(listOf(11, 22), at(2))
        assertEquals(listOf(5, 10, 15), at(3))
        assertTrue(offers.values.all { it.count { flag -> flag } <= 1 })
        assertEquals(23, prefs("subs").getInt("AppLifeCycleCount", 0))

        app.isBought = true
        foreground(1)
        assertEquals(listOf(false, false, true, false), flags())
        app.reviewAgreed = true
        foreground(2)
        assertEquals(listOf(false, false, false, false), flags())
        foreground(5)
        GlobalApplication::class.java.getDeclaredMethod("onAppBackgrounded").apply { isAccessible = true }.invoke(app)
        assertEquals(listOf(false, false, false, false), flags())
    }
}
