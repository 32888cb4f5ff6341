package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;

/**
 * What the card event screen does with the coupon question: using a coupon takes one from the
 * stored count and unlocks the event; paying starts the event's purchase.
 */
public final class UseCouponListener {
    private final CardEventActivity activity;
    private final String eventId;

    public UseCouponListener(CardEventActivity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    public void onUseCoupon() {
        int coupons = PrefsUtil.getInt(activity, 0, "prefCardEventUnlockCoupon") - 1;
        if (coupons >= 0) {
            PrefsUtil.putInt(activity, coupons, "prefCardEventUnlockCoupon");
            activity.unlockEvent(eventId);
        }
    }

    public void onPay() {
        activity.purchaseEvent(eventId);
    }
}
