/*
 * Turns a product details response into a purchase screen. It takes the first returned product and
 * its first subscription offer token, builds the billing flow parameters, and launches the flow
 * through the plans fragment's billing client and activity.
 */
package app.billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrania.deepsearch.ui.subscription.PlansFragment;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BillingFlowLauncher implements ProductDetailsResponseListener {

    public final PlansFragment fragment;

    public BillingFlowLauncher(PlansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // A failed query, a null list or an empty list ends the callback without launching
        // anything.
        if (billingResult.getResponseCode() != BillingResponseCode.OK || list == null || list.size() <= 0) {
            return;
        }

        // requireNonNull throws if the first product has no subscription offer list, and get(0)
        // then needs at least one offer to be present.
        String offerToken = Objects.requireNonNull(list.get(0).getSubscriptionOfferDetails()).get(0).getOfferToken();

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(list.get(0)).setOfferToken(offerToken).build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        // Must run with the fragment attached, since requireActivity() supplies the activity that hosts the
        // billing flow.
        fragment.billingClient.launchBillingFlow(fragment.requireActivity(), billingFlowParams);
    }
}
