package com.norsalix.art.activity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.FlagStore;

/**
 * The rewarded unlock ad of a DailyDetailActivity task, on the AdManager path: once the ad has
 * rewarded the user and closed, the loading state is cleared and the task is unlocked.
 */
public final class DailyDetailAdCallback extends AdCallbacks.AdListener2 {
    public final DailyDetailActivity activity;
    public final String taskId;
    public boolean rewarded;

    public DailyDetailAdCallback(DailyDetailActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void onRewarded(int amount, String type) {
        rewarded = true;
    }

    @Override
    public final void onAdClosed() {
        DailyDetailActivity.setLoadingShown(activity, false);
        if (rewarded) {
            FlagStore.setFlag("ad_special_card");
            activity.onTaskUnlocked(taskId);
        }
    }
}
