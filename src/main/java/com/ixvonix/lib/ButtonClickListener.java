/*
 * On a click, looks up the activity's selected plan by product id as Merchandise and passes a
 * PurchaseRequest to the activity's onSkuPurchased.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.Merchandise;

/**
 * Subscribe button of the Christmas promotion: buys the selected plan.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int kind;

    public ButtonClickListener(ChristmasPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SubscriptionPlan plan = activity.selectedPlan;
        // With no plan selected yet, the click does nothing.
        if (plan == null) {
            return;
        }
        Merchandise merchandise = MerchandiseLookup.fromProductId(plan.productId);
        // A product id that MerchandiseLookup does not know yields null, and then no purchase
        // starts.
        if (merchandise != null) {
            activity.onSkuPurchased(new PurchaseRequest(plan.productId, plan.productType, merchandise), null);
        }
    }
}
