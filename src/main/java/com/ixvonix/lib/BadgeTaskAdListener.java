package com.ixvonix.lib;

import android.view.View;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import org.jetbrains.annotations.Nullable;

/**
 * The video that unlocks a locked picture of the badge event: watched to the end, the picture is
 * recorded as unlocked and opens; the loading view goes when the video closes or fails.
 */
public final class BadgeTaskAdListener extends AdCallbacks.AdListener2 {
    private final BadgeEventActivity activity;
    private final PaintingTaskBrief brief;

    public BadgeTaskAdListener(BadgeEventActivity activity, PaintingTaskBrief brief) {
        this.activity = activity;
        this.brief = brief;
    }

    private boolean rewarded;

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        activity.loadingView.setVisibility(View.GONE);
        if (rewarded) {
            TaskUnlocks.recordUnlock(brief.getId(), "ad");
            activity.openPaintingTask(brief);
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
