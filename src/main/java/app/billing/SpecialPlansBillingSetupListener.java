/*
 * Reacts to the billing service connection. Once setup reports OK, it asks for the user's existing
 * subscription and one-time purchases and requests product details for seven subscription ids and
 * two lifetime ids. All four requests go out back to back on the fragment's billingClient without
 * waiting for one another, and nothing here orders their answers. A failed setup or a disconnect
 * sends no request.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norrania.deepsearch.ui.subscription.SpecialPlansFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SpecialPlansBillingSetupListener implements BillingClientStateListener {
    public final SpecialPlansFragment fragment;

    public SpecialPlansBillingSetupListener(SpecialPlansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The listener's mode 0 tags the subscription purchase query and mode 1 the one-time
            // query, which only changes the text it logs when nothing is found.
            fragment.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new SpecialPlansPurchaseQueryListener(this, 0));
            fragment.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new SpecialPlansPurchaseQueryListener(this, 1));
            List list = new ArrayList();
            List list2 = new ArrayList();
            list.add("monthly_v1");
            list.add("monthly_special_v1");
            list.add("yearly_v1");
            list.add("yearly_v2");
            list.add("yearly_special_v1");
            list.add("yearly_default");
            list.add("monthly_default");
            // Subscription ids and lifetime ids go in separate requests, because each Product
            // carries its own type and the answers are told apart by the dispatcher mode.
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(Arrays.asList(QueryProductDetailsParams.Product.newBuilder().setProductId("monthly_v1").setProductType("subs").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("monthly_special_v1").setProductType("subs").build(), QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_v1").setProductType("subs").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_special_v1").setProductType("subs").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_v2").setProductType("subs").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_default").setProductType("subs").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("monthly_default").setProductType("subs").build())).build();

            QueryProductDetailsParams queryProductDetailsParams2 = QueryProductDetailsParams.newBuilder().setProductList(Arrays.asList(QueryProductDetailsParams.Product.newBuilder().setProductId("lifetime_v1").setProductType("inapp").build(),QueryProductDetailsParams.Product.newBuilder().setProductId("lifetime_special_v1").setProductType("inapp").build())).build();
            // The dispatcher mode follows the request: 0 for the subscription details and 1 for
            // the lifetime details.
            fragment.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new SecondaryProductDetailsDispatcher(fragment, 0));
            fragment.billingClient.queryProductDetailsAsync(queryProductDetailsParams2, new SecondaryProductDetailsDispatcher(fragment, 1));
        }
    }
}
