package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.model.CardEventInfo;

import org.jetbrains.annotations.Nullable;

/**
 * The rewarded video of the card event's video dialog: a video watched to the end adds one card
 * event coupon; when the video closes the loading view goes and the dialog closes.
 */
public final class VideoEventAdCallback extends AdCallbacks.AdListener2 {
    private final VideoEventDialog dialog;
    private final FragmentActivity activity;
    private final CardEventInfo eventInfo;
    private boolean rewarded;

    public VideoEventAdCallback(VideoEventDialog dialog, FragmentActivity activity, CardEventInfo eventInfo) {
        this.dialog = dialog;
        this.activity = activity;
        this.eventInfo = eventInfo;
    }

    private void hideLoading() {
        if (dialog.loadingView != null) {
            dialog.loadingView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
        PrefsUtil.putInt(activity, PrefsUtil.getInt(activity, 0, "prefCardEventUnlockCoupon") + 1, "prefCardEventUnlockCoupon");
        Analytics.logEvent(BundleUtils.bundleOf("eventKey", eventInfo.getId()), "CardEvent_VideoDialog_Rewarded");
    }

    @Override
    public void onAdClosed() {
        hideLoading();
        if (rewarded) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        hideLoading();
    }
}
