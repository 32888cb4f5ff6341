/*
 * Turns the plan chosen on the Halloween promotion into a purchase: the plan's product id is
 * looked up as Merchandise and, with the plan's product type, handed to the activity's purchase
 * flow without a callback.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.Merchandise;

/**
 * Subscribe button of the Halloween promotion: buys the selected plan.
 */
public final class SubscribeClickHandler implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public SubscribeClickHandler(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SubscriptionPlan plan = activity.selectedPlan;
        // No chosen plan, or a product id with no Merchandise, makes the tap do nothing.
        if (plan == null) {
            return;
        }
        Merchandise merchandise = MerchandiseLookup.fromProductId(plan.productId);
        if (merchandise != null) {
            activity.onSkuPurchased(new PurchaseRequest(plan.productId, plan.productType, merchandise), null);
        }
    }
}
