package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * Buy button of the princess event dialog: buys the unlock of all the event's pictures. The
 * loading view shows until the billing state reports back.
 */
public final class ActivityActionClickListener implements View.OnClickListener {
    /** The in-app product that unlocks all pictures of an event. */
    public static final String UNLOCK_EVENT_SKU = "1.99_unlock_card_event_pics";

    public final int kind;
    public final PrincessEventFragment fragment;
    public final FragmentActivity activity;

    public ActivityActionClickListener(int kind, PrincessEventFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BillingViewModel billingViewModel = fragment.billingViewModel;
        if (billingViewModel == null) {
            return;
        }
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.VISIBLE);
        }
        BillingViewModel.purchase(billingViewModel, activity, UNLOCK_EVENT_SKU, "inapp", null, 56);
    }
}
