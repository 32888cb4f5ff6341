package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * Reacts to a change of the billing state on an event screen: the purchase flow has ended one
 * way or the other, so the loading view is hidden and the buttons are redrawn from the event's
 * saved state (a bought event shows everything unlocked).
 */
public final class BillingStateCallback extends Lambda implements UnaryFunction {
    public final CardEventActivity cardEventActivity;
    public final PrincessEventFragment princessEventFragment;

    public BillingStateCallback(CardEventActivity activity) {
        super(1);
        this.cardEventActivity = activity;
        this.princessEventFragment = null;
    }

    public BillingStateCallback(PrincessEventFragment fragment) {
        super(1);
        this.cardEventActivity = null;
        this.princessEventFragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (cardEventActivity != null) {
            if (cardEventActivity.loadingView != null) {
                CardEventActivity.hideLoading(cardEventActivity);
            }
            cardEventActivity.refreshButtons();
        } else if (princessEventFragment != null && princessEventFragment.loadingView != null) {
            princessEventFragment.hideLoading();
            princessEventFragment.updateButtons();
        }
        return kotlin.Unit.INSTANCE;
    }
}
