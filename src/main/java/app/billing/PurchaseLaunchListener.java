/*
 * Handles the product details answer that comes before a purchase. On success it opens the Play
 * purchase screen for the first returned product; otherwise it shows a short toast. The fragment
 * supplies the billingClient, the activity and the context used here.
 */
package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrania.deepsearch.ui.subscription.SpecialPlansFragment;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PurchaseLaunchListener implements ProductDetailsResponseListener {
    public final SpecialPlansFragment fragment;

    public PurchaseLaunchListener(SpecialPlansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null && list.size() > 0) {
                // Only the first product and its first subscription offer are used; a product with
                // no subscription offer details throws NullPointerException here, so this path
                // expects subscription products.
                String offerToken = Objects.requireNonNull(((ProductDetails) list.get(0)).getSubscriptionOfferDetails()).get(0).getOfferToken();
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) list.get(0)).setOfferToken(offerToken).build()))
                        .build();
                fragment.billingClient.launchBillingFlow(fragment.requireActivity(), billingFlowParams);
            } else {
                // requireContext throws if the fragment is no longer attached when the answer
                // arrives; the same holds for the error toast below.
                Toast.makeText(this.fragment.requireContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.requireContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
