package com.ixvonix.lib;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PrincessEventInfo;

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
            // A bought unlock of the event stored on the buy tap unlocks all its pictures, and the
            // event tells its purchase observers.
            String eventId = CardEventActivity.currentEventId;
            CardEventInfo bought = eventId == null ? null : CardEventInfo.getEvent(eventId);
            if (bought != null && isUnlockBought(obj, cardEventActivity.billingViewModel)) {
                cardEventActivity.unlockEvent(eventId);
                bought.getPurchaseLiveData().setValue(true);
            }
            if (cardEventActivity.loadingView != null) {
                CardEventActivity.hideLoading(cardEventActivity);
            }
            cardEventActivity.refreshButtons();
        } else if (princessEventFragment != null && princessEventFragment.loadingView != null) {
            // A bought unlock unlocks every picture of the princess event.
            if (isUnlockBought(obj, princessEventFragment.billingViewModel)) {
                PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
                for (String taskId : info.getTaskIdList()) {
                    info.recordTaskUnlocked(taskId);
                }
                for (int i = 0; i < 7; i++) {
                    princessEventFragment.getPrincessTaskView(i).setLock(false);
                }
            }
            princessEventFragment.hideLoading();
            princessEventFragment.updateButtons();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Whether the billing state is a bought event unlock (1.99_unlock_card_event_pics). */
    private static boolean isUnlockBought(Object obj, BillingViewModel billingViewModel) {
        BillingResult result = (BillingResult) obj;
        AchievementResult owned = billingViewModel.ownedSkus.getValue();
        return result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK
                && owned != null && owned.skus.contains(ActivityActionClickListener.UNLOCK_EVENT_SKU);
    }
}
