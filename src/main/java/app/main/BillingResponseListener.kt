/*
 * Receives Play Billing responses and routes them by the kind code given at construction. Product
 * detail responses are only logged: kind 2 by each subscription's first offer and its first
 * pricing phase, any other kind by the one-time offer. Purchase query responses for kinds 0 and 1
 * always go to the activity's processPurchases. For kind 4 and any other kind, an empty list is
 * handled here instead of being passed on.
 */
package app.main

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.norrania.deepsearch.MainActivity

class BillingResponseListener(
  private val activity: MainActivity,
  private val kind: Int
) : PurchasesResponseListener, ProductDetailsResponseListener {

  // =========================
  // RESPONSE: product details (queryProductDetailsAsync)
  // =========================
  override fun onProductDetailsResponse(
    billingResult: BillingResult,
    productDetailsList: MutableList<ProductDetails>
  ) {
    when (kind) {

      2 -> { // SUBS

        for (productDetails in productDetailsList) {

          val productId = productDetails.productId

          val offer = productDetails.subscriptionOfferDetails
          // Subscription products without offer details are skipped, so first() below is only
          // reached when there is at least one offer.
          if (offer.isNullOrEmpty()) continue

          // If that offer's pricing phase list is empty, first() throws NoSuchElementException.
          val phase = offer.first().pricingPhases.pricingPhaseList.first()

          val formattedPrice = phase.formattedPrice
          phase.priceAmountMicros
          val currency = phase.priceCurrencyCode

          Log.d("purchase- item", productId)
          Log.d("purchase- price", formattedPrice)
          Log.d("purchase- code", currency)
          Log.d("purchase- title", productDetails.title)
        }
      }

      else -> { // one-time products

        for (productDetails in productDetailsList) {

          val productId = productDetails.productId

          // Products without a one-time offer, such as subscriptions, are skipped.
          val offer = productDetails.oneTimePurchaseOfferDetails ?: continue

          val formattedPrice = offer.formattedPrice
          val currency = offer.priceCurrencyCode
          offer.priceAmountMicros

          Log.d("purchase- item", productId)
          Log.d("purchase- price", formattedPrice)
          Log.d("purchase- code", currency)
          Log.d("purchase- title", productDetails.title)
        }
      }
    }
  }

  // =========================
  // RESPONSE: INAPP / SUBS (onQueryPurchasesAsync)
  // =========================
  override fun onQueryPurchasesResponse(
    responseCode: BillingResult,
    purchases: MutableList<Purchase>
  ) {

    when (kind) {

      1 -> {
        activity.processPurchases(purchases)
      }

      4 -> { // SUBS
        if (purchases.isNotEmpty()) {
          activity.processPurchases(purchases)
        } else {
          // An empty subscription result clears the isBought flag in the activity's preferences,
          // and apply() writes it asynchronously.
          activity
            .preferences
            .edit()
            .putBoolean("isBought", false)
            .apply()
          Log.d("purchase", "NO PURCHASED PRODUCT FOR SUBS")
        }
      }

      0 -> {
        activity.processPurchases(purchases)
      }

      else -> { // INAPP
        // Unlike kind 4, an empty list here leaves isBought unchanged and only logs.
        if (purchases.isNotEmpty()) {
          activity.processPurchases(purchases)
        } else {
          Log.d("purchase", "NO PURCHASED PRODUCT FOR INAPP")
        }
      }
    }
  }
}
