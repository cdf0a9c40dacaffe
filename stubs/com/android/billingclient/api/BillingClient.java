// Stand-in for Google Play Billing (com.android.billingclient:billing): connects, answers product details
// for the ids asked, returns only purchases a test recorded, and ends every purchase flow unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp", SUBS = "subs";
    }

    private static final List<Purchase> recorded = new ArrayList<>();
    private static final List<String> recordedTypes = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    /** A test's own call: the store then reports this purchase (it still has to pass the app's signature check). */
    public static synchronized void recordPurchase(String productType, String originalJson, String signature) {
        try {
            recorded.add(new Purchase(originalJson, signature));
            recordedTypes.add(productType);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized void clearPurchases() {
        recorded.clear();
        recordedTypes.clear();
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult state() {
        return connected ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (int i = 0; connected && i < recorded.size(); i++) {
                if (recordedTypes.get(i).equals(params.productType)) found.add(recorded.get(i));
            }
        }
        BillingResult r = state();
        main.post(() -> responseListener.onQueryPurchasesResponse(r, found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            if (connected) found.add(new ProductDetails(p.productId, p.productType));
        }
        BillingResult r = state();
        main.post(() -> responseListener.onProductDetailsResponse(r, found));
    }

    /** Shows no store sheet: the flow ends unpaid, as when the user backs out of it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult r = state();
        if (r.getResponseCode() == BillingResponseCode.OK && listener != null) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Purchase not paid"), null));
        }
        return r;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        synchronized (BillingClient.class) {
            for (Purchase p : recorded) if (p.getPurchaseToken().equals(params.purchaseToken)) p.acknowledged = true;
        }
        BillingResult r = state();
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(r));
    }
}
