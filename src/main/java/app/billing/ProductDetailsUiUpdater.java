/*
 * Runs on the UI thread to copy prices from a product details result into the plans fragment. Mode
 * 0 walks the one-time products and only logs their id, price, currency and title. Any other mode
 * walks the subscriptions, picks a display price for each known product id, and writes it to the
 * fragment's weekly, monthly or yearly price field or to preferences. Both branches then mark
 * prices as loaded and refresh the fragment's price labels and plan texts, after this batch's
 * fields are set.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.norrania.deepsearch.ui.subscription.PlansFragment;

import java.util.List;
import java.util.Objects;

public final class ProductDetailsUiUpdater implements Runnable {

    public final PlansFragment fragment;
    public final List<ProductDetails> details;
    public final int mode; // 0=IN-APP, 其他=SUBSCRIPTION

    public ProductDetailsUiUpdater(
            PlansFragment fragment,
            List<ProductDetails> details,
            int mode) {
        this.fragment = fragment;
        this.details = details;
        this.mode = mode;
    }

    @Override
    public void run() {
        final List<ProductDetails> productDetailsList = details;
        final PlansFragment frag = fragment;

        // Mode 0 here means one-time products, the reverse of the dispatcher's own flag;
        // ProductDetailsDispatcher passes 1 for subscriptions.
        switch (mode) {
            case 0 -> {
                // 一次性购买商品（IN-APP）
                if (productDetailsList != null) {
                    for (ProductDetails productDetails : productDetailsList) {

                        String id = productDetails.getProductId();
                        String title = productDetails.getTitle();
                        // requireNonNull throws for a product without one-time offer details, and
                        // the next two lines read that same offer again.
                        String price = Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails()).getFormattedPrice();
                        String priceCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                        long priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();

                        Log.d("purchase- item     ", id);
                        Log.d("purchase- price     ", price);
                        Log.d("purchase- code     ", priceCurrencyCode);
                        Log.d("purchase- title     ", title);
                    }
                    // This is set before the refresh calls, which come after the whole list, so
                    // the labels are redrawn once per result.
                    frag.pricesLoaded = true;
                    frag.updatePriceLabels();
                    frag.updatePlanTexts();
                }
            }
            default -> {
                // 订阅商品（SUBSCRIPTION）
                if (productDetailsList != null) {
                    // Products are handled in list order, so if an id appeared twice, the price of
                    // the later entry would be the one kept.
                    for (ProductDetails productDetails : productDetailsList) {

                        String id = productDetails.getProductId();

                        // The logged price, micros and currency come from the first pricing phase
                        // of the first offer; this throws if a product's offer list is null or
                        // empty or has no phases.
                        String  price    = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                .getFormattedPrice();
                        long    priceMicros = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                .getPriceAmountMicros();
                        String  code     = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                .getPriceCurrencyCode();
                        String  title    = productDetails.getTitle();

                        // Only the four known subscription ids change fragment state; any other id
                        // falls to the empty default and is only logged.
                        switch (id) {
                            case "weekly_v1" -> {
                                // 周订阅（含可选第二套优惠阶段）
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    frag.weeklyPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long weeklyPriceMicros = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                } else {
                                    frag.weeklyPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long weeklyPriceMicros = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                }
                            }
                            case "monthly_v1" -> {
                                // 月订阅（含可选第二套优惠阶段）
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    // Same offer choice as in the weekly case, stored in
                                    // monthlyPrice.
                                    frag.monthlyPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long monthlyPriceMicros = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                } else {
                                    frag.monthlyPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long monthlyPriceMicros = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                }
                            }
                            case "yearly_v1" -> {
                                // 年订阅（含可选第二套优惠阶段）
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    // Same offer choice again, stored in yearlyPrice; the
                                    // preference saved below uses price, the first phase of offer
                                    // 0, so with a second offer the saved text and yearlyPrice
                                    // come from different offers.
                                    frag.yearlyPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long yearlyPriceMicros = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                } else {
                                    frag.yearlyPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long yearlyPriceMicros = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                }
                                // 持久化年订阅价格
                                frag.prefsEditor.putString("SavedPriceYearly", price);
                                frag.prefsEditor.apply();
                            }
                            case "yearly_special_v1" -> {
                                // 年度特惠订阅（含可选第二套优惠阶段）
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    // Same offer choice as the other cases; the preference saved
                                    // below again uses price from offer 0, under its own key.
                                    String yearlySpecialPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long yearlySpecialPriceMicros = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                } else {
                                    String yearlySpecialPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getFormattedPrice();
                                    long yearlySpecialPriceMicros = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                                            .getPriceAmountMicros();
                                }
                                // 持久化年度特惠订阅价格
                                frag.prefsEditor.putString("SavedPriceYearlySpecial", price);
                                frag.prefsEditor.apply();
                            }
                            default -> {
                                // no-op
                            }
                        }

                        // Logging runs for every subscription product, including ids that no case
                        // handles.
                        Log.d("purchase- item     ", id);
                        Log.d("purchase- price     ", price);
                        Log.d("purchase- code     ", code);
                        Log.d("purchase- title     ", title);
                    }
                    // Reached for any non-null list, even one where no id matched a case, so
                    // prices count as loaded in that case too.
                    frag.pricesLoaded = true;
                    Log.d("PRICE", "PRICES RECEIVED FROM SERVER");
                    frag.updatePriceLabels();
                    frag.updatePlanTexts();
                }
            }
        }
    }
}
