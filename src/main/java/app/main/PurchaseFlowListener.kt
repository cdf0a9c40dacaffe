/*
 * Takes a product details reply and, on success, launches the purchase flow for the first product
 * returned, using its first subscription offer. An empty product list and any error code are shown
 * to the user as short toasts instead.
 */
package app.main

import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.norrania.deepsearch.MainActivity

class PurchaseFlowListener(val activity: MainActivity): ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // An OK response with no products means the requested product was not found.
            if (productDetailsList.isEmpty())
                Toast.makeText(activity.applicationContext,"Purchase Item not Found",Toast.LENGTH_SHORT).show()
            else {
                val product = productDetailsList[0]
                // Only subscription products carry subscriptionOfferDetails. For a product without
                // them, requireNotNull throws IllegalArgumentException, and an empty offer list
                // throws on index 0.
                val offerToken = requireNotNull(product.subscriptionOfferDetails)[0].offerToken
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .setOfferToken(offerToken)
                        .build()
                )
                // The flow is built from exactly one product and offer pair.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Launch the billing flow
                activity.billingClient.launchBillingFlow( activity, billingFlowParams)
            }
        } else {
            // For any non-OK response code, the billing result's debug message is appended to the
            // toast.
            Toast.makeText(activity.applicationContext,"Error ${billingResult.debugMessage}",Toast.LENGTH_SHORT).show()
        }
    }
}
