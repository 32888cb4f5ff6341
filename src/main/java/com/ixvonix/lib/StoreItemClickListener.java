package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.RewardAdListener;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;

/**
 * Click on a store item bound by bindPurchaseButton. A paid item starts its purchase; a free one
 * opens the reward dialog, which routes the ad request back to the store.
 */
public final class StoreItemClickListener implements View.OnClickListener {
    public final int kind;
    public final String sku;
    public final BaseHintRewardActivity activity;
    public final UnaryFunction callback;
    public final Merchandise merchandise;

    public StoreItemClickListener(int kind, String sku, BaseHintRewardActivity activity, UnaryFunction callback, Merchandise merchandise) {
        this.kind = kind;
        this.sku = sku;
        this.activity = activity;
        this.callback = callback;
        this.merchandise = merchandise;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof PurchaseRequest) {
            activity.onSkuPurchased((PurchaseRequest) tag, callback);
        } else if (tag instanceof RewardRequest) {
            RewardLoadingDialog dialog = RewardLoadingDialog.DialogHelper.INSTANCE.newInstance("hint_store");
            dialog.listener = new RewardAdListener(activity, tag);
            dialog.show(activity.getSupportFragmentManager(), "reward_loading");
        }
    }
}
