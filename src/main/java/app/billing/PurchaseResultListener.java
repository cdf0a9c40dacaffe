/*
 * Receives two billing callbacks for the fragment. Purchase query results go straight to
 * handlePurchases, and a successful acknowledgement records the purchase and opens the settings
 * screen.
 */
package app.billing;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.norrania.deepsearch.R;
import com.norrania.deepsearch.ui.subscription.SpecialPlansFragment;

import java.util.List;

public final class PurchaseResultListener implements PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    public final SpecialPlansFragment fragment;

    public PurchaseResultListener(SpecialPlansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only an OK response stores the isBought flag; any other code leaves preferences and
        // navigation unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SpecialPlansFragment creditFragment2 = this.fragment;
            creditFragment2.prefsEditor.putBoolean("isBought", true);
            creditFragment2.prefsEditor.apply();

            // findNavController needs the fragment's view, so requireView throws if the view was
            // already destroyed when the acknowledgement arrives.
            NavController navController = Navigation.findNavController(creditFragment2.requireView());
            navController.navigate(R.id.settingsFragment, null, null);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        this.fragment.handlePurchases(list);
    }
}
