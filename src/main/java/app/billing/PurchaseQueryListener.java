/*
 * Receives the owned-purchase query results started at billing setup and forwards any non-empty
 * list to the plans fragment's handlePurchases, reached through the setup listener that created
 * it.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final PlansBillingSetupListener owner;
    public final int mode; // 0=SUBS_QUERY, 其他=INAPP_QUERY

    public PurchaseQueryListener(PlansBillingSetupListener owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

        // Both modes act the same apart from their log text; the billing result code is not
        // checked, so only the list's contents decide what happens.
        if (mode == 0) {
            // 查询实际订阅商品
            if (list != null && list.size() > 0) {
                this.owner.fragment.handlePurchases(list);
            } else {
                Log.d("purchase","NO PURCHASED PRODUCT FOR SUBS");
            }
            return;
        }

        // 查询实际购买的非订阅商品
        if (list != null && list.size() > 0) {
            this.owner.fragment.handlePurchases(list);
        } else {
            Log.d("purchase","NO PURCHASED PRODUCT FOR INAPP");
        }
    }
}
