package com.ixvonix.lib;

import java.util.Arrays;
import java.util.List;

/**
 * The store products the promotion screens sell: the subscription plans, unlimited hints and ad
 * removal.
 */
public final class BillingHolder {
    public static final BillingHolder Companion = new BillingHolder();

    public static final String skuMonthly = "9.99usd_month";
    public static final String skuYearly = "59.99usd_year";
    public static final String skuUnlimited = "29.99usd_unlimitedhints";
    public static final String skuRemoveAd = "6.99_remove_ads";

    /** The subscription plans the app sells or has sold. */
    public static final List<String> subscriptionSkus = Arrays.asList("1.99usd_week_discount", "4.99usd_week",
            "4.99usd_week_discount", "3.99usd_month_discount", "5.99usd_month_discount", "9.99usd_month",
            "9.99usd_month_test_1", "4.99usd_month_discount", "12.99usd_month", "89.99usd_year",
            "8.99usd_year_discount", "39.99usd_year_xmas", "9.99usd_year_discount", "59.99usd_year",
            "39.99usd_year", "59.99usd_year_test_1", "29.99usd_year_discount", "6.99_weekly_subscribe");

    private BillingHolder() {
    }

    public static String getMonthly() {
        return skuMonthly;
    }

    public static String getYearly() {
        return skuYearly;
    }

    public static String getUnlimited() {
        return skuUnlimited;
    }

    public static String getUnlimitedHintsSku() {
        return skuUnlimited;
    }

    public static String getRemoveAdsSku() {
        return skuRemoveAd;
    }

    public static List<String> getSubscriptionSkus() {
        return subscriptionSkus;
    }

    /** Whether the product gives unlimited hints. */
    public static boolean isUnlimitedHintsSku(String sku) {
        return sku != null && sku.contains("_unlimitedhint");
    }

    /** Whether the product removes the ads. */
    public static boolean isRemoveAdsSku(String sku) {
        return sku != null && (sku.contains("remove_ads") || sku.contains("removeads"));
    }

    /** Whether the product is a subscription plan. */
    public static boolean isPremiumSku(String sku) {
        return subscriptionSkus.contains(sku);
    }
}
