/*
 * Reacts to the billing client's connection result for the plans screen. Once setup succeeds, it
 * starts four asynchronous queries on the fragment's billing client. Two ask for owned
 * subscriptions and owned one-time purchases, each reported through a PurchaseQueryListener. The
 * other two ask for product details of four subscription ids and two one-time ids, each reported
 * through a ProductDetailsDispatcher. A failed setup or a disconnect starts no query.
 */
package app.billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norrania.deepsearch.ui.subscription.PlansFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlansBillingSetupListener implements BillingClientStateListener {
    public final PlansFragment fragment;

    public PlansBillingSetupListener(PlansFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A dropped connection is ignored here, and no reconnect is attempted.
     */
    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {

            // Mode 0 marks the subscription purchase query and mode 1 the one-time query; either
            // result reaches the fragment's handlePurchases only when its list is non-empty.
            fragment.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build(),
                    new PurchaseQueryListener(this,0));

            fragment.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build(),
                    new PurchaseQueryListener(this,1));

            List<String> subscriptionList = new ArrayList<>();
            List<String> inAppList = new ArrayList<>();

            subscriptionList.add("weekly_v1");
            subscriptionList.add("monthly_v1");
            subscriptionList.add("yearly_v1");
            subscriptionList.add("yearly_special_v1");

            // These subscription ids are the ones ProductDetailsUiUpdater prices by name; weekly,
            // monthly and yearly are also the ids PlanClickListener buys.
            List<QueryProductDetailsParams.Product> productList = Arrays.asList(
                    QueryProductDetailsParams.Product.newBuilder().setProductId("weekly_v1").setProductType(ProductType.SUBS).build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("monthly_v1").setProductType(ProductType.SUBS).build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_v1").setProductType(ProductType.SUBS).build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_special_v1").setProductType(ProductType.SUBS).build()
            );

            List<QueryProductDetailsParams.Product> inAppProductList = Arrays.asList(
                    QueryProductDetailsParams.Product.newBuilder().setProductId("lifetime_v1").setProductType(ProductType.INAPP).build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("lifetime_special_v1").setProductType(ProductType.INAPP).build()
            );

            QueryProductDetailsParams subscriptionsQueryDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            QueryProductDetailsParams inAppQueryDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(inAppProductList).build();

            // Dispatcher mode 0 is for subscription details and 1 for one-time details; the
            // dispatcher hands both results to the UI thread.
            fragment.billingClient.queryProductDetailsAsync(subscriptionsQueryDetailsParams, new ProductDetailsDispatcher(fragment, 0));
            fragment.billingClient.queryProductDetailsAsync(inAppQueryDetailsParams, new ProductDetailsDispatcher(fragment, 1));
        }
    }
}
