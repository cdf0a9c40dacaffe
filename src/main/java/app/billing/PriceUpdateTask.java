/*
 * Copies prices fetched from Play Billing product details onto a SpecialPlansFragment and then
 * asks it to redraw its price labels. One run walks the given list once: mode 0 reads one-time
 * purchase offers, and any other mode reads subscription offers. The fragment fields currencyCode,
 * monthlyPrice, yearlyPrice and yearlyPriceSpecialValue are written directly. pricesLoaded is set
 * to true before updatePriceTexts is called, so the redraw already sees the loaded flag. A null
 * list leaves the fragment untouched.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.norrania.deepsearch.ui.subscription.SpecialPlansFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PriceUpdateTask implements Runnable {
    // 0: one-time (inapp) products, otherwise subscriptions
    public final int mode;
    /**
     * Receives every price value; run only writes to this fragment and never reads from it.
     */
    public final SpecialPlansFragment fragment;
    /**
     * Raw list of ProductDetails; each element is cast when it is reached, so an element of
     * another type throws ClassCastException inside run.
     */
    public final List details;

    /**
     * Only stores the arguments; no billing data is read until run is invoked.
     */
    public PriceUpdateTask(SpecialPlansFragment fragment, List details, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    public final void run() {
        List list = this.details;
        // Mode 0 handles one-time products, and every other value, including negative ones, takes
        // the subscription path.
        switch (this.mode) {
            case 0:
                // A null list skips the whole update, so pricesLoaded keeps its old value and no
                // redraw happens.
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ProductDetails productDetails = (ProductDetails) it.next();
                        final String productId = productDetails.getProductId();
                        // A product without one-time offer details throws NullPointerException
                        // here, which ends run before pricesLoaded is set and leaves later items
                        // unprocessed.
                        final String formattedPrice = Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails()).getFormattedPrice();
                        final String code = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                        final String title = productDetails.getTitle();
                        final long price2 = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();

                        // Only the two lifetime ids change the fragment, and only its currency
                        // code; when both are present, the later one in the list decides the
                        // stored code. Other ids are just logged.
                        switch (productId) {
                            case "lifetime_v1":
                                fragment.currencyCode = code;
                                break;
                            case "lifetime_special_v1":
                                fragment.currencyCode = code;
                                break;
                            default:
                                break;
                        }
                        Log.d("purchase- item     ", productId);
                        Log.d("purchase- price     ", formattedPrice);
                        Log.d("purchase- code     ", code);
                        Log.d("purchase- title     ", title);
                    }
                    // Set after the loop, so it becomes true even for an empty list, which then
                    // redraws with whatever prices the fragment already held.
                    fragment.pricesLoaded = true;
                    fragment.updatePriceTexts();
                }
                return;
            default:
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ProductDetails productDetails = (ProductDetails) it.next();
                        final String productId = productDetails.getProductId();
                        // Each subscription product needs at least one offer with at least one
                        // pricing phase, or this line throws. The price text, micros and currency
                        // read here always come from offer 0, phase 0.
                        final String formattedPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        final long price2 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                        final String code = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                        final String title = productDetails.getTitle();
                        long price3;

                        switch (productId) {
                            case "monthly_v1":
                                // With two or more offers, the second offer's first phase is read
                                // instead of the first offer's; for this id that value is not
                                // stored, and only the currency code changes.
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                } else {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                }
                                fragment.currencyCode = code;
                                break;
                            case "monthly_special_v1":
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                } else {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                }
                                fragment.currencyCode = code;
                                break;
                            case "yearly_default":
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                } else {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                }
                                fragment.currencyCode = code;
                                break;
                            case "monthly_default":
                                // For monthly_default, the chosen phase's formatted text (from the
                                // second offer when there are two or more) becomes monthlyPrice as
                                // a display string, not a number.
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    fragment.monthlyPrice = formattedTrialPrice;
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                } else {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    fragment.monthlyPrice = formattedTrialPrice;
                                    final long trailPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                }
                                fragment.currencyCode = code;
                                break;
                            case "yearly_v2":
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    price3 = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                } else {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    price3 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                }
                                // Converts micros to whole currency units, e.g. 29990000 micros
                                // gives 29.99f; float division keeps the cents before the value is
                                // stored as yearlyPrice.
                                final float yearlyPricel = price3 / 1000000.0f;
                                fragment.currencyCode = code;
                                fragment.yearlyPrice = yearlyPricel;
                                break;
                            case "yearly_special_v1":
                                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    price3 = productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                } else {
                                    final String formattedTrialPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    price3 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                }
                                // Same micros conversion as for yearly_v2, but the result goes
                                // into yearlyPriceSpecialValue, so the two yearly products fill
                                // separate fields.
                                final float yearlyPriceSpecial = price3 / 1000000.0f;
                                fragment.currencyCode = code;
                                fragment.yearlyPriceSpecialValue = yearlyPriceSpecial;
                                break;
                            // Ids without a case here, yearly_v1 among them, leave the fragment
                            // unchanged and are only logged.
                            default:
                                break;
                        }
                        Log.d("purchase- item     ", productId);
                        Log.d("purchase- price     ", formattedPrice);
                        Log.d("purchase- code     ", code);
                        Log.d("purchase- title     ", title);
                    }
                    // As in mode 0, the flag is raised only once every item has been processed
                    // without throwing, and the redraw follows it.
                    fragment.pricesLoaded = true;
                    Log.d("PRICE", "PRICES RECEIVED FROM SERVER");
                    fragment.updatePriceTexts();
                }
                return;
        }
    }
}
