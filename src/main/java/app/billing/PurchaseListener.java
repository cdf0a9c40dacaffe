/*
 * Handles two billing callbacks for the plans fragment. A successful purchase acknowledgement
 * marks the app as bought in preferences and navigates to the deepSearchFragment destination, and
 * a purchases query result is handed to the fragment's handlePurchases.
 */
package app.billing;

import androidx.navigation.Navigation;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.norrania.deepsearch.R;
import com.norrania.deepsearch.ui.subscription.PlansFragment;

import java.util.List;

public final class PurchaseListener implements AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    public PurchaseListener(PlansFragment fragment) {
        this.fragment = fragment;
    }

    // 同时实现两个接口
    // --------------------- AcknowledgePurchaseResponseListener ---------------------
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any non-OK acknowledgement leaves both the flag and the current screen unchanged.
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            fragment.prefsEditor.putBoolean("isBought", true);
            fragment.prefsEditor.apply();
            // Navigates from the fragment's view, which must be attached to a
            // navigation host.
            Navigation.findNavController(fragment.requireView()).navigate(R.id.deepSearchFragment, null, null);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // The list is passed on unchecked, so handlePurchases receives it even after a failed
        // query, or when the list is null or empty.
        fragment.handlePurchases(list);
    }

    public final PlansFragment fragment;
}
