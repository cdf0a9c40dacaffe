package com.norrania.deepsearch.paywall

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import com.norrania.deepsearch.ui.paywall.PaywallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paywall's plan pages on the billing stand-in, which ends every purchase unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: PaywallActivity

    @After
    fun tearDown() = BillingClient.clearPurchases()

    private fun open(special: Boolean) {
        Screens.setOnline(app, true)
        val intent = Intent(app, PaywallActivity::class.java).putExtra("IsSpecial", special)
        activity = Robolectric.buildActivity(PaywallActivity::class.java, intent).setup().get()
        Screens.idleUntil(what = "prices") { text(if (special) R.id.monthly_price else R.id.yearly_price).startsWith("$") }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        Screens.settle(200)
    }
    private fun drawable(id: Int) = shadowOf(activity.findViewById<View>(id).background).createdFromResId
    private fun mark(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId
    private fun bought() = app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).getBoolean("isBought", false)

    @Test
    fun threePlansShowTheStorePricesWithYearlySelected() {
        open(false)
        assertEquals("$2.99", text(R.id.yearly_price))
        assertEquals("$7.99", text(R.id.monthly_price))
        assertEquals("$39.99", text(R.id.lifetime_price))
        assertEquals(R.drawable.subs_card_selected, drawable(R.id.lifetime_plan))
        assertEquals(R.drawable.subs_card_background, drawable(R.id.monthly_plan))
        assertEquals("Free for 3 days, then $39.99/year", text(R.id.expiryText))
        assertEquals("Cancel anytime", text(R.id.planSubtitle))
        assertEquals("Continue, limited offer applied", text(R.id.planTitle))

        click(R.id.one_time_posts)
        assertEquals("https://app.example/terms/en", shadowOf(activity).nextStartedActivity.dataString)
        click(R.id.premium_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun twoPlansShowTheMonthlyPriceAndTheYearlyPricePerMonth() {
        open(true)
        assertEquals("$7.99", text(R.id.monthly_price))
        assertEquals("USD 3.33", text(R.id.year_price))
        assertEquals("USD 3.33", app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).getString("yearly_calculated", null))
    }

    @Test
    fun choosingAPlanAndBuyingItEndsUnpaid() {
        open(false)
        click(R.id.monthly_plan)
        assertEquals(R.drawable.subs_card_selected, drawable(R.id.monthly_plan))
        assertEquals(R.drawable.subs_card_background, drawable(R.id.lifetime_plan))
        assertEquals(R.drawable.none, mark(R.id.monthly_checkmark))
        assertEquals("Free for 3 days, then $7.99/month", text(R.id.expiryText))

        click(R.id.planTitle)
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(bought())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theTwoPlanCallToActionEndsUnpaid() {
        open(true)
        click(R.id.planTitle)
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(bought())
    }

    @Test
    fun aRecordedPurchaseIsRefusedByTheSignatureCheck() {
        val json = """{"productId":"yearly_v1","purchaseState":0,"purchaseToken":"token-1"}"""
        BillingClient.recordPurchase(BillingClient.ProductType.SUBS, json, "c2lnbmF0dXJl")
        open(true)
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast())
        assertFalse(bought())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.finish()
        open(false)
        assertFalse(bought())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
