/*
 * Forwards the result of a purchase query to the fragment's handlePurchases when at least one
 * purchase came back, and otherwise logs which product type had none.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class SpecialPlansPurchaseQueryListener implements PurchasesResponseListener {
    // 0: subscriptions, otherwise one-time (inapp) products
    public final int mode;
    public final SpecialPlansBillingSetupListener owner;

    public SpecialPlansPurchaseQueryListener(SpecialPlansBillingSetupListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Both branches do the same work, and mode only picks the log text, so any non-zero mode
        // is reported as one-time.
        switch (this.mode) {
            case 0:
                // The BillingResult is not checked, so a failed query with a null or empty list is
                // treated like having no purchases.
                if (list != null && list.size() > 0) {
                    this.owner.fragment.handlePurchases(list);
                } else {
                    Log.d("purchase", "NO PURCHASED PRODUCT FOR SUBS");
                }
                break;
            default:
                if (list != null && list.size() > 0) {
                    this.owner.fragment.handlePurchases(list);
                } else {
                    Log.d("purchase", "NO PURCHASED PRODUCT FOR INAPP");
                }
                break;
        }
    }
}
