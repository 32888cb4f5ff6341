package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * The subscription plans the store screens offer, each with its store product.
 */
public enum SubscriptionPlan {
    // The order is the one the stores' switches on ordinal() read: HalloweenPromotionStoreActivity.updatePlanUi
    // (2, 3 weekly; 4, 7, 8, 9, 11 yearly; 6, 10, 12 monthly) and the Halloween page's button labels.
    YEARLY("59.99usd_year"),
    MONTHLY_DISCOUNT_TEST("3.99usd_month_discount"),
    WEEKLY("4.99usd_week"),
    MONTHLY_TEST_SHOW_YEARLY_FIRST("9.99usd_month_test_1"),
    YEARLY_DISCOUNT_TEST("59.99usd_year_test_1"),
    /** The yearly plan sold without a free trial. */
    YEARLY_WITHOUT_TRIAL("89.99usd_year"),
    MONTHLY("9.99usd_month"),
    YEARLY_DISCOUNT("29.99usd_year_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    MONTHLY_DISCOUNT("4.99usd_month_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount");

    @NotNull
    public final String productId;

    /** The store's kind of product: "subs", a subscription. */
    @NotNull
    public final String productType = "subs";

    SubscriptionPlan(@NotNull String productId) {
        this.productId = productId;
    }
}
