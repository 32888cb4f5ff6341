package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The unlock ad of a task of the module detail screen: once the ad has rewarded the user and
 * closed, the task is counted as unlocked and opens.
 */
public final class UnlockAction extends AdCallbacks.AdListener2 {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief brief;
    private boolean rewarded;

    public UnlockAction(ModuleDetailActivity activity, PaintingTaskBrief brief) {
        this.activity = activity;
        this.brief = brief;
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        if (rewarded) {
            FlagStore.setFlag(activity.getTaskKey(brief));
            activity.openTask(brief, true);
        }
    }
}
