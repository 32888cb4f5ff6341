package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;

/**
 * Result of a purchase made from a store. The store stops showing progress; a store opened for an
 * immediate result returns RESULT_OK and closes, and the promotion store dialog closes.
 */
public final class PurchaseObserver extends Lambda implements UnaryFunction, androidx.lifecycle.Observer<Object> {
    public final BaseHintRewardActivity activity;
    public final PromotionStoreDialogFragment fragment;
    public final int kind;

    public PurchaseObserver(BaseHintRewardActivity activity) {
        super(1);
        this.activity = activity;
        this.fragment = null;
        this.kind = 0;
    }

    public PurchaseObserver(PromotionStoreDialogFragment fragment, int kind) {
        super(1);
        this.activity = null;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object purchase) {
        // Only a purchase that went through counts; a cancelled or failed one changes nothing.
        if (!(purchase instanceof BillingResult)
                || ((BillingResult) purchase).getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return kotlin.Unit.INSTANCE;
        }
        if (activity != null) {
            activity.hideProgress();
            if (activity.getIntent().getBooleanExtra("immediate_result", false)) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("make_purchase", true));
                activity.finish();
            }
        } else if (fragment != null && fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
