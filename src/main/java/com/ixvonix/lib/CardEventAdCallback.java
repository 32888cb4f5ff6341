package com.ixvonix.lib;

import android.view.View;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import org.jetbrains.annotations.Nullable;

/**
 * The video of the card event screen outside the event's interval: watched to the end it earns a
 * card event coupon, and the screen's buttons are drawn again; the loading view goes when the video
 * closes or fails.
 */
public final class CardEventAdCallback extends AdCallbacks.AdListener2 {
    private final CardEventActivity activity;
    private final CardEventInfo eventInfo;

    public CardEventAdCallback(CardEventActivity activity, CardEventInfo eventInfo) {
        this.activity = activity;
        this.eventInfo = eventInfo;
    }

    private boolean rewarded;

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
        PrefsUtil.putInt(activity, PrefsUtil.getInt(activity, 0, "prefCardEventUnlockCoupon") + 1, "prefCardEventUnlockCoupon");
        Analytics.logEvent(BundleUtils.bundleOf("eventKey", eventInfo.getId()), "CardEvent_Video_Rewarded");
    }

    @Override
    public void onAdClosed() {
        activity.loadingView.setVisibility(View.GONE);
        if (rewarded) {
            activity.refreshButtons();
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
