// Stand-in for Google Play Billing (com.android.billingclient:billing): a product's details; the price is
// worked out from its id (the plan's length, halved for a "special" offer).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final long micros;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        long cents = productId.contains("week") ? 299 : productId.contains("month") ? 799
                : productId.contains("life") ? 9999 : 3999;
        if (productId.contains("special")) cents /= 2;
        this.micros = cents * 10_000L;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return productId + " (DeepSearch)";
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType) ? Collections.singletonList(new SubscriptionOfferDetails(this)) : null;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(micros) : null;
    }

    static String format(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long micros;

        OneTimePurchaseOfferDetails(long micros) {
            this.micros = micros;
        }

        public String getFormattedPrice() {
            return format(micros);
        }

        public long getPriceAmountMicros() {
            return micros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static final class SubscriptionOfferDetails {
        private final ProductDetails product;

        SubscriptionOfferDetails(ProductDetails product) {
            this.product = product;
        }

        public String getOfferToken() {
            return "offer:" + product.productId;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(product);
        }
    }

    public static final class PricingPhases {
        private final ProductDetails product;

        PricingPhases(ProductDetails product) {
            this.product = product;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase(product));
        }
    }

    public static final class PricingPhase {
        private final ProductDetails product;

        PricingPhase(ProductDetails product) {
            this.product = product;
        }

        public String getFormattedPrice() {
            return format(product.micros);
        }

        public long getPriceAmountMicros() {
            return product.micros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
