package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The interstitial unlock ad of a ThemeDetailActivity task: when the ad has been watched the
 * task is recorded as past its enter ad and opens; closing it early only hides the overlay.
 */
public final class UnlockCallback extends AdCallbacks.AdListener2 {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;
    public final Activity host;
    public boolean rewarded;

    public UnlockCallback(ThemeDetailActivity activity, PaintingTaskBrief task, Activity host) {
        this.activity = activity;
        this.task = task;
        this.host = host;
    }

    @Override
    public final void onRewarded(int amount, String type) {
        onComplete();
    }

    @Override
    public final void onComplete() {
        if (!rewarded) {
            rewarded = true;
            activity.markEnterAdShown(task.getId(), false);
            FlagStore.setFlag(activity.getUnlockAdPlacement(task));
        }
    }

    @Override
    public final void onAdClosed() {
        activity.setLoadingAdVisible(false);
        if (rewarded) {
            activity.openPaintingTask(task, true);
        }
    }
}
