/*
 * Handles taps on the Halloween promotion page by the kind given at construction; the purchase
 * path looks up the merchandise for one fixed product id and passes it to the activity as an
 * in-app request.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.Merchandise;

/**
 * Buttons of the Halloween promotion: kind 0 closes the page, kind 1 (the remove-ads card) buys
 * the removal of ads.
 */
public final class HalloweenActionClickListener implements View.OnClickListener {
    public static final String REMOVE_ADS_SKU = "6.99_remove_ads";

    public final HalloweenPromotionActivity activity;
    public final int kind;

    public HalloweenActionClickListener(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 closes the page; every other kind takes the purchase path.
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        Merchandise merchandise = MerchandiseLookup.fromProductId(REMOVE_ADS_SKU);
        // If the id has no merchandise, the tap does nothing.
        if (merchandise != null) {
            activity.onSkuPurchased(new PurchaseRequest(REMOVE_ADS_SKU, "inapp", merchandise), null);
        }
    }
}
