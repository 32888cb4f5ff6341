package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.WebViewUtil;

/**
 * Links and plan cards of the Halloween promotion: kind 0 opens the terms of service, kind 1
 * selects the Halloween yearly plan (39.99 a year during the Halloween pricing, else the
 * discounted yearly plan).
 */
public final class HalloweenPlanClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public HalloweenPlanClickListener(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.openUrl(WebViewUtil.TERMS_OF_SERVICE_URL);
        } else {
            activity.selectPlan(activity.useHalloweenPricing ? SubscriptionPlan.YEARLY_XMAS_DISCOUNT_3999 : SubscriptionPlan.YEARLY_DISCOUNT);
        }
    }
}
