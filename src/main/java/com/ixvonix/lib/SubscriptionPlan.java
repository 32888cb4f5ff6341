package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * The subscription plans the store screens offer, each with its store product.
 */
public enum SubscriptionPlan {
    WEEKLY("4.99usd_week"),
    MONTHLY("9.99usd_month"),
    MONTHLY_DISCOUNT("4.99usd_month_discount"),
    MONTHLY_DISCOUNT_TEST("3.99usd_month_discount"),
    MONTHLY_TEST_SHOW_YEARLY_FIRST("9.99usd_month_test_1"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount"),
    YEARLY("59.99usd_year"),
    YEARLY_DISCOUNT("29.99usd_year_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_DISCOUNT_TEST("59.99usd_year_test_1"),
    /** The yearly plan sold without a free trial. */
    YEARLY_WITHOUT_TRIAL("89.99usd_year"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas");

    @NotNull
    public final String productId;

    /** The store's kind of product: "subs", a subscription. */
    @NotNull
    public final String productType = "subs";

    SubscriptionPlan(@NotNull String productId) {
        this.productId = productId;
    }
}
