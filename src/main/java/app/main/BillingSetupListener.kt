/*
 * Once the billing client connects, this fires four independent asynchronous queries: owned
 * subscriptions, owned one-time purchases, and product details for the subscription and one-time
 * catalogues. Each reply goes to a BillingResponseListener bound to the activity and tagged with
 * its own number (4, 5, 2, 3), so one listener class can tell the replies apart. Nothing is
 * queried when setup fails.
 */
package app.main

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.norrania.deepsearch.MainActivity

class BillingSetupListener(val activity: MainActivity): BillingClientStateListener {
    /**
     * Empty, so a dropped connection is neither reported nor retried by this listener.
     */
    override fun onBillingServiceDisconnected() {}

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any non-OK setup code skips all four queries, and none of the response listeners is ever
        // called.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    BillingResponseListener(activity, 4)
            )

            // The four calls are not chained, so their replies may arrive in any order.
            activity.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    BillingResponseListener(activity, 5)
            )

            // Each ID becomes a Product entry typed SUBS, and all four are asked for in one
            // request, so a single reply carries them together.
            activity.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(
                    listOf("weekly_v1","monthly_v1","yearly_v1", "yearly_special_v1").map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }).build(),
                BillingResponseListener(activity,2)
            )

            // The two one-time products are requested the same way, typed INAPP to match how they
            // are bought.
            activity.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(
                    listOf("lifetime_v1","lifetime_special_v1").map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    }).build(),
                BillingResponseListener(activity,3)
            )
        }
    }
}
