package com.norrania.deepsearch.ui.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.billing.SpecialPlansBillingSetupListener;
import app.billing.PurchaseLaunchListener;
import app.billing.PurchaseResultListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import com.norrania.deepsearch.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.List;

/**
 * Two-plan subscription screen (monthly and yearly) with its own signing key and its own list of
 * plan ids.
 */
public class SpecialPlansFragment extends Fragment implements PurchasesUpdatedListener {
    public TextView titleView, yearlyPriceView,monthlyPriceView;
    public SharedPreferences.Editor prefsEditor;
    public ImageView backBtn;
    public BillingClient billingClient;
    public final PurchaseResultListener acknowledgeListener = new PurchaseResultListener(this);
    public boolean pricesLoaded;
    /**
     * Default prices and currency are kept until they are replaced and pricesLoaded is set. While
     * pricesLoaded is false, none of these values are shown.
     */
    public String monthlyPrice;
    public float yearlyPrice=0.01F;
    public float yearlyPriceSpecialValue;
    public String currencyCode="USD";
    public String fallbackPrice;



    @Override
    public final View onCreateView(@NonNull LayoutInflater getLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutInflater.inflate(R.layout.fragment_credit_2, container, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Bundle bundle = requireActivity().getIntent().getExtras();
        if (bundle != null) {
            boolean isSpecial = bundle.getBoolean("IsSpecial", false);
        }

        // Initialize views
        titleView = requireView().findViewById(R.id.planTitle);
        TextView expiryView = requireView().findViewById(R.id.expiryText);

        backBtn = requireView().findViewById(R.id.premium_back);

        // Flags here go to the my_app_prefs file, where the rest of the app reads isBought.
        prefsEditor = requireActivity().getSharedPreferences("my_app_prefs", 0).edit();

        monthlyPriceView = requireView().findViewById(R.id.monthly_price);
        yearlyPriceView = requireView().findViewById(R.id.year_price);

        // This runs before the billing client exists, so it shows the loading text. It must be
        // called again once pricesLoaded is true.
        updatePriceTexts();
        billingClient = BillingClient.newBuilder(requireContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();

        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Billing is connected only if a network is up at this moment. Otherwise later calls on
        // billingClient get an error result.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            billingClient.startConnection(new SpecialPlansBillingSetupListener(this));
        }

        backBtn.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        // The call to action buys the yearly plan whose price is shown (yearly_v2).
        titleView.setOnClickListener(v -> billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("yearly_v2").setProductType(BillingClient.ProductType.SUBS).build()))
                .build(), new PurchaseLaunchListener(this)));
    }


    public final void handlePurchases(List<Purchase> purchases) {

        for (Purchase purchase : purchases) {
            Log.d("sku", "OWNED PRODUCTS:" + purchase.getProducts());
            // This plan list differs from PlansFragment's: it adds the v2 yearly ids and has no
            // weekly or lifetime ids. An entry that matches none of them writes isBought = false,
            // so the order of entries decides the final value.
            boolean ownsPlan = purchase.getProducts().contains("monthly_v1") || purchase.getProducts().contains("yearly_v1")|| purchase.getProducts().contains("yearly_v2") || purchase.getProducts().contains("yearly_special_v1")|| purchase.getProducts().contains("yearly_special_v2");
            if (!ownsPlan) {
                prefsEditor.putBoolean("isBought", false);
                prefsEditor.apply();
            }
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Grant entitlement
                // Check purchase data
                String signedData = purchase.getOriginalJson();
                String signature = purchase.getSignature();

                boolean verifySignature = false;
                try {
                    // Base64 of the public key that signs the purchase data
                    String base64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjzUWXxyBdzBMKtLikF1wluOY2n5CyT6FHiN6NOY1L0hCkeDx8ReDK+ovGJhShV/7IWrzYZHoQXXloiUYMjpqNfLBpgSvh/bo9PqpnHOyQCyv9AaatUbS0wllEtQq0mAxLuc1o3Qx2R0BIjIiGKwbRpQLw4WW03HBq30kwdCRQ/CaFw5FoZ8v8lIz6CqfegBhbHplCH/Hu2CDwk3swU+o9TTogzIfsjqmAurMylw2c75A6phbfACNDFrYpSGN4TVdih+dkFiD6DezMVNrzplXQtRQOctRgIKtYPAyJE3c+cntpWzkWoxm22vC3zHZ0z3ny6/VKv5CJRUM59CzmRNBKQIDAQAB";
                    byte[] decodedKey = Base64.decode(base64Key, Base64.DEFAULT);
                    X509EncodedKeySpec pubK = new X509EncodedKeySpec(decodedKey);
                    PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(pubK);
                    Signature sig = Signature.getInstance("SHA1withRSA");
                    sig.initVerify(publicKey);
                    sig.update(signedData.getBytes());
                    // SHA1withRSA is checked over the bytes of the original JSON. Any exception
                    // leaves verifySignature false.
                    if (sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                        verifySignature = true;


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (verifySignature) {
                    if (ownsPlan) {
                        prefsEditor.putBoolean("isBought", true);
                        prefsEditor.apply();
                    }
                    // Unacknowledged purchases are acknowledged through acknowledgeListener. Only
                    // purchases that were already acknowledged navigate home here.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                        Log.d("purchase", "PRODUCT ACKNOWLEDGED");
                    } else {
                        prefsEditor.putBoolean("isBought", true);
                        prefsEditor.apply();
                        Log.d("purchase", "PURCHASE COMPLETE");
                        NavHostFragment.findNavController(this).navigate(R.id.navigation_home, null, null);
                    }
                } else {
                    // Invalid purchase
                    // show error to user
                    Toast.makeText(requireContext().getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    // break stops the loop, so entries after an invalid one are not handled and
                    // the toast appears once.
                    break;
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // Here you can confirm to the user that they've started the pending

                // purchase, and to complete it, they should follow instructions that are
                // given to them. You can also choose to remind the user in the future
                // to complete the purchase if you detect that it is still pending.
                Log.d("purchase", "Purchase is Pending. Please complete Transaction");
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // Handle any other error msgs
                Log.d("purchase", "PURCHASE STATUS UNKNOWN");
            }
        }

    }



    public final void updatePriceTexts() {

        if (pricesLoaded) {
            Log.d("Price", "Price: " + monthlyPrice);
            // The monthly price is shown as the store formats it. The yearly price is divided by
            // 12 and formatted with two decimals in the default locale. For example, yearlyPrice
            // 59.99 gives "USD 5.00", and some locales use a comma separator.
            float yearlyPerMonth = yearlyPrice / 12f;

            String monthlyText = monthlyPrice;
            String yearlyText = currencyCode + " " + String.format("%.2f", yearlyPerMonth);

            monthlyPriceView.setText(monthlyText);
            // The yearly view shows the per-month yearly text, also stored under yearly_calculated.
            yearlyPriceView.setText(yearlyText);

            // Store prices in SharedPreferences
            prefsEditor.putString("monthly_default", monthlyText).apply();
            prefsEditor.putString("yearly_calculated", yearlyText).apply();

        } else {

                monthlyPriceView.setText(R.string.loading);
                yearlyPriceView.setText(getString(R.string.loading));

        }

    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // OK with a list hands it to handlePurchases. ITEM_ALREADY_OWNED re-reads owned
        // subscriptions through PurchaseResultListener. A cancel and every other code only show a
        // toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            handlePurchases(list);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(), new PurchaseResultListener(this));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(requireActivity(), getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireActivity(), "Error " +billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
