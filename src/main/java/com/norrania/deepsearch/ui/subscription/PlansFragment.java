/*
 * Shows three subscription plans, lets the user pick one, and turns the pick into a Play Billing
 * subscription purchase. onViewCreated binds the views and defaults the pick to the yearly plan.
 * It also builds a BillingClient with this fragment as its purchase listener and connects it when
 * a network is up. A tap on the title calls startPurchase, whose product query result goes to
 * BillingFlowLauncher. Purchase results come back through onPurchasesUpdated into handlePurchases,
 * which verifies each signature, writes isBought to my_app_prefs and acknowledges new purchases.
 */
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.billing.PlansBillingSetupListener;
import app.billing.PlanClickListener;
import app.billing.BillingFlowLauncher;
import app.billing.PurchaseListener;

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
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Subscription screen offering three plans. It receives Play Billing purchase updates itself and
 * records ownership as isBought in the my_app_prefs preferences.
 */
public class PlansFragment extends Fragment implements PurchasesUpdatedListener {
    public int selectedPlan; // 0 = weekly, 1 = monthly, 2 = yearly
    /**
     * While this is false, updatePriceLabels shows the loading string in all three price views
     * instead of the price fields.
     */
    public boolean pricesLoaded;
    public TextView titleView, subtitleView, expiryView, weeklyPriceView,monthlyPriceView, yearlyPriceView;
    public ImageView weeklyCheck,monthlyCheck, yearlyCheck, backBtn;
    public FrameLayout weeklyCard, monthlyCard, yearlyCard;
    /**
     * This class never assigns weeklyPrice, monthlyPrice or yearlyPrice itself, so they stay null
     * until another object sets these public fields. selectedPrice is recomputed from them by
     * updateExpiryText.
     */
    public String selectedPrice,weeklyPrice,monthlyPrice,yearlyPrice;
    public SharedPreferences.Editor prefsEditor;
    public BillingClient billingClient;
    /**
     * One listener is shared by every acknowledgePurchase call in handlePurchases. The
     * ITEM_ALREADY_OWNED path creates its own PurchaseListener instead.
     */
    public final PurchaseListener acknowledgeListener = new PurchaseListener(this);



    @Override
    public final View onCreateView(@NonNull LayoutInflater getLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutInflater.inflate(R.layout.fragment_credit, container, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Bundle bundle = requireActivity().getIntent().getExtras();
        if (bundle != null) {
            bundle.getBoolean("IsSpecial", false);
        }



        // Initialize views
        titleView = requireView().findViewById(R.id.planTitle);
        expiryView = requireView().findViewById(R.id.expiryText);
        subtitleView = requireView().findViewById(R.id.planSubtitle);


        // Views are bound by position. The weekly fields take the yearly_ ids, the monthly fields
        // the monthly_ ids and the yearly fields the lifetime_ ids, and updatePlanHighlight and
        // updatePriceLabels rely on this mapping.
        weeklyCard = requireView().findViewById(R.id.yearly_plan);
        monthlyCard = requireView().findViewById(R.id.monthly_plan);
        yearlyCard = requireView().findViewById(R.id.lifetime_plan);

        weeklyPriceView = requireView().findViewById(R.id.yearly_price);
        monthlyPriceView = requireView().findViewById(R.id.monthly_price);
        yearlyPriceView = requireView().findViewById(R.id.lifetime_price);

        weeklyCheck = requireView().findViewById(R.id.yearly_checkmark);
        monthlyCheck = requireView().findViewById(R.id.monthly_checkmark);
        yearlyCheck = requireView().findViewById(R.id.lifetime_checkmark);


        backBtn = requireView().findViewById(R.id.premium_back);

        // Setup click listeners
        LinearLayout oneTime2x = requireView().findViewById(R.id.one_time_posts);
        LinearLayout oneTime1_2x = requireView().findViewById(R.id.one_time_1_2_posts);

        // The two one-time rows and the three plan cards share PlanClickListener, told apart by
        // codes 0 and 1 here and 3 to 5 below.
        oneTime2x.setOnClickListener(new PlanClickListener(this, 0));
        oneTime1_2x.setOnClickListener(new PlanClickListener(this, 1));

        // my_app_prefs, where the rest of the app reads isBought (and PurchaseDialog the saved prices).
        prefsEditor = requireActivity().getSharedPreferences("my_app_prefs", 0).edit();


        // Selecting yearly as the default must follow the view binding, because the update calls
        // write to those views and updateExpiryText reads the price fields.
        selectedPlan = 2;
        updatePriceLabels();
        updatePlanHighlight();
        updatePlanTexts();
        updatePriceLabels();

        // enablePendingPurchases lets PENDING purchases reach handlePurchases. setListener(this)
        // routes every purchase update to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(requireContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();

        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // startConnection runs only when a network is active or connecting, and
        // PlansBillingSetupListener receives the setup result.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            billingClient.startConnection(new PlansBillingSetupListener(this));
        }

        backBtn.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        // Any selectedPlan other than 0 or 1 buys yearly_v1, which covers the default value 2.
        titleView.setOnClickListener(v -> {
            if (selectedPlan == 0) startPurchase(this, "weekly_v1");
            else if (selectedPlan == 1) startPurchase(this, "monthly_v1");
            else startPurchase(this, "yearly_v1");
        });


        weeklyCard.setOnClickListener(new PlanClickListener(this, 3));
        monthlyCard.setOnClickListener(new PlanClickListener(this, 4));
        yearlyCard.setOnClickListener(new PlanClickListener(this, 5));


    }

    /**
     * Looks up subscription details for one product id asynchronously, and BillingFlowLauncher
     * receives the result. The fragment's billingClient must already be connected.
     */
    public static void startPurchase(PlansFragment fragment, String productId) {
        Log.d("Purchase", "Purchase attempted:" + productId);
        Log.d("Purchase", "Product type:" + BillingClient.ProductType.SUBS);
        // Wraps the single id as a SUBS product. queryProductDetailsAsync returns at once, and the
        // details arrive later in BillingFlowLauncher, which is given the fragment.
        List<QueryProductDetailsParams.Product> productList = Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        fragment.billingClient.queryProductDetailsAsync(params, new BillingFlowLauncher(fragment));
    }


    /**
     * Handles purchases in list order and writes isBought per entry, so the last entry that writes
     * decides the value. For example, an acknowledged weekly_v1 purchase writes true and navigates
     * home; if the next entry has none of the six plan ids, it writes false and isBought ends up
     * false.
     */
    public final void handlePurchases(List<Purchase> purchases) {

        for (Purchase purchase : purchases) {
            Log.d("sku", "OWNED PRODUCTS:" + purchase.getProducts());
            // ownsPlan is true when the purchase holds any of six ids, including special and
            // lifetime ids that this screen never requests.
            boolean ownsPlan = purchase.getProducts().contains("weekly_v1") || purchase.getProducts().contains("monthly_v1") || purchase.getProducts().contains("yearly_v1") || purchase.getProducts().contains("yearly_special_v1") || purchase.getProducts().contains("lifetime_v1") || purchase.getProducts().contains("lifetime_special_v1");
            if (!ownsPlan) {
                prefsEditor.putBoolean("isBought", false);
                prefsEditor.apply();
            }
            // Only PURCHASED entries are verified and can set isBought to true. PENDING and
            // UNSPECIFIED_STATE entries are only logged.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Grant entitlement
                // Check purchase data
                String signedData = purchase.getOriginalJson();
                String signature = purchase.getSignature();

                boolean verifySignature = false;
                try {
                    // Base64 of the public key that signs the purchase data
                    String base64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAry4IKTZEPI3EPM7ZBlZPyNr2qxpfQFeyvn2IWAo/YectTvMNd65n7/C3ibdWMiYKXEDmmyn01Surme3WxZnfvl7fTzuU2IxEzDgEMd9/QLcfn084D9bwte7RkV/49QJs2Ft1yjU2JWMK97h3JErerdUBOsGupy/Yw4pnfEL3tO+Y/9OJrAFtTLcMh2+awwY0K72sfozp924L808BnK3Qp952Aojxw1bWAxFgMxURt13KzIs+l3qH2R+sTEpvO0d0bGGlHVwDjY09AU4u2QUEtdH/P5/QzpTkRQ205KtQcZ0HbzwbgWOok85lrFyySexTfOiuF+uDEbOxRvEYow2TlwIDAQAB";
                    // The key is parsed from its X.509 form, and the signature is checked as
                    // SHA1withRSA over the original JSON bytes in the platform default charset,
                    // which is UTF-8 on Android.
                    byte[] decodedKey = Base64.decode(base64Key, Base64.DEFAULT);
                    X509EncodedKeySpec pubK = new X509EncodedKeySpec(decodedKey);
                    PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(pubK);
                    Signature sig = Signature.getInstance("SHA1withRSA");
                    sig.initVerify(publicKey);
                    sig.update(signedData.getBytes());
                    verifySignature = sig.verify(Base64.decode(signature, Base64.DEFAULT));

                } catch (Exception e) {
                    // Any failure in decoding, key creation or verification, such as a malformed
                    // signature, is caught here and leaves verifySignature false.
                    e.printStackTrace();
                }

                // A failed check leaves the whole loop, so purchases after this one are not
                // processed at all.
                if (!verifySignature) {
                    // Invalid purchase
                    break;

                }

                // isBought is set to true only for a plan id. An unacknowledged purchase then goes
                // on to acknowledgement and stays on this screen.
                if (ownsPlan) {
                    prefsEditor.putBoolean("isBought", true);
                    prefsEditor.apply();
                }

                // New purchases are acknowledged asynchronously through acknowledgeListener.
                // Already acknowledged entries write isBought true even without a plan id, and
                // each one triggers navigation home.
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

    /**
     * The selected card gets the selected background and the none image on its checkmark; the
     * other two get the default background and the check image. A value outside 0 to 2 leaves all
     * views unchanged.
     */
    public final void updatePlanHighlight() {

        switch (selectedPlan) {
            case 0: // weekly
                weeklyCard.setBackgroundResource(R.drawable.subs_card_selected);
                monthlyCard.setBackgroundResource(R.drawable.subs_card_background);
                yearlyCard.setBackgroundResource(R.drawable.subs_card_background);

                weeklyCheck.setImageResource(R.drawable.none);
                monthlyCheck.setImageResource(R.drawable.check);
                yearlyCheck.setImageResource(R.drawable.check);
                break;
            case 1: // monthly
                monthlyCard.setBackgroundResource(R.drawable.subs_card_selected);
                weeklyCard.setBackgroundResource(R.drawable.subs_card_background);
                yearlyCard.setBackgroundResource(R.drawable.subs_card_background);

                monthlyCheck.setImageResource(R.drawable.none);
                weeklyCheck.setImageResource(R.drawable.check);
                yearlyCheck.setImageResource(R.drawable.check);
                break;
            case 2: // yearly
                weeklyCard.setBackgroundResource(R.drawable.subs_card_background);
                monthlyCard.setBackgroundResource(R.drawable.subs_card_background);
                yearlyCard.setBackgroundResource(R.drawable.subs_card_selected);

                weeklyCheck.setImageResource(R.drawable.check);
                monthlyCheck.setImageResource(R.drawable.check);
                yearlyCheck.setImageResource(R.drawable.none);
                break;

        }
    }

    /**
     * Title and subtitle are fixed strings; only the expiry line depends on selectedPlan.
     */
    public final void updatePlanTexts() {

        titleView.setText(getString(R.string.limitofferapplied));
        subtitleView.setText(R.string.cancelanytime);


        updateExpiryText();
    }

    public final void updateExpiryText() {
        String expiryDate;



        // selectedPrice starts as the loading string and is replaced by the selected plan's price;
        // a selectedPlan outside 0 to 2 keeps the loading string. String concatenation later
        // renders a still-null price as the text null.
        selectedPrice = getString(R.string.loading);
        if (selectedPlan == 0) selectedPrice = weeklyPrice;
        else if (selectedPlan == 1) selectedPrice = monthlyPrice;
        else if (selectedPlan == 2) selectedPrice = yearlyPrice;





        //Date and calendar

        getString(R.string.loading);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 3);
        Date expirationDate = new Date();
        expirationDate = cal.getTime();
        java.text.DateFormat expiryFormat = java.text.DateFormat.getDateInstance();
        expiryDate = expiryFormat.format(expirationDate);

        Calendar cal2 = Calendar.getInstance();
        Date renewalDate = new Date();
        renewalDate = cal2.getTime();
        java.text.DateFormat.getDateInstance().format(renewalDate);

        // The line is built from the notacharged string, the price, a slash and the period string.
        // For example, selectedPlan 1 with monthlyPrice "$4.99" reads "<notacharged>
        // $4.99/<monthly>".
        if (selectedPlan == 0)
            expiryView.setText(getString(R.string.notacharged)+" "+ this.selectedPrice + "/" + getString(R.string.weekly) );
        if (selectedPlan == 1)
            expiryView.setText(getString(R.string.notacharged)+" "+ this.selectedPrice + "/" + getString(R.string.monthly) );
        if (selectedPlan == 2)
            expiryView.setText(getString(R.string.notacharged)+" "+ this.selectedPrice + "/" + getString(R.string.yearly) );

    }

    public final void updatePriceLabels() {

        // Once prices are loaded, each view shows its price field as it is, with no formatting.
        if(pricesLoaded) {
            weeklyPriceView.setText(weeklyPrice);
            monthlyPriceView.setText(monthlyPrice);
            yearlyPriceView.setText(yearlyPrice);
        }
        else
        {
            weeklyPriceView.setText(getString(R.string.loading));
            monthlyPriceView.setText(getString(R.string.loading));
            yearlyPriceView.setText(getString(R.string.loading));
        }

    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // An OK result with a null list does nothing. Response codes other than OK,
        // ITEM_ALREADY_OWNED and USER_CANCELED get no handling.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            handlePurchases(list);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // When the item is already owned, the owned subscriptions are queried again and passed
            // to a new PurchaseListener for this fragment.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(), new PurchaseListener(this));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(requireActivity(), "Purchase Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

}
