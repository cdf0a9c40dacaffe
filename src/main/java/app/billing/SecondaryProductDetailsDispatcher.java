/*
 * Forwards product details for the special plans fragment to its activity's UI thread as a
 * PriceUpdateTask, mirroring ProductDetailsDispatcher: mode 0 (subscriptions) passes 1 to the
 * task, and any other mode passes 0.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrania.deepsearch.ui.subscription.SpecialPlansFragment;

import java.util.List;

public final class SecondaryProductDetailsDispatcher implements ProductDetailsResponseListener {

    public final SpecialPlansFragment fragment;
    public final int mode; // 0=SUBSCRIPTION, 其他=IN-APP

    public SecondaryProductDetailsDispatcher(SpecialPlansFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onProductDetailsResponse(
            BillingResult billingResult,
            List<ProductDetails> productDetailsList) {

        // The billing result is ignored, so even a failed query schedules a task; requireActivity
        // throws if the fragment is no longer attached.
        if (mode == 0) {
            // 订阅（SUBSCRIPTION）
            fragment.requireActivity().runOnUiThread(
                    new PriceUpdateTask(
                            fragment,
                            productDetailsList,
                            1
                    )
            );
            return;
        }

        // 一次性（IN-APP）
        fragment.requireActivity().runOnUiThread(
                new PriceUpdateTask(
                        fragment,
                        productDetailsList,
                        0
                )
        );
    }
}
