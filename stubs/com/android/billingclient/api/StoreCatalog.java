// Part of the stand-in for Google Play Billing: the products the stand-in store sells. The app's
// product ids begin with their US dollar price ("4.99usd_week", "6.99_remove_ads"); that price is
// the product's price. A subscription's id names its period (week, month or year). An id without a
// price, or a subscription id without a period, is not a product of the store.
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StoreCatalog {
    private static final Pattern PRICED_ID = Pattern.compile("^(\\d+\\.\\d{2})(?:usd)?_(.+)$");

    private StoreCatalog() {
    }

    /** The details of the product, or null when the store does not sell it as that type. */
    static ProductDetails find(String productId, String productType) {
        if (productId == null) {
            return null;
        }
        Matcher matcher = PRICED_ID.matcher(productId);
        if (!matcher.matches()) {
            return null;
        }
        BigDecimal price = new BigDecimal(matcher.group(1));
        String name = matcher.group(2).replace('_', ' ');
        long micros = price.movePointRight(6).longValueExact();
        String formatted = String.format(Locale.US, "$%s", price.toPlainString());
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            String period = periodOf(matcher.group(2));
            if (period == null) {
                return null;
            }
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(formatted, micros, "USD", period);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    matcher.group(2).replace('_', '-'), productId + ":base",
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
            offers.add(offer);
            return new ProductDetails(productId, productType, name, null, offers);
        }
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            return new ProductDetails(productId, productType, name,
                    new ProductDetails.OneTimePurchaseOfferDetails(formatted, micros, "USD"), null);
        }
        return null;
    }

    private static String periodOf(String tail) {
        if (tail.contains("week")) {
            return "P1W";
        }
        if (tail.contains("month")) {
            return "P1M";
        }
        if (tail.contains("year")) {
            return "P1Y";
        }
        return null;
    }
}
