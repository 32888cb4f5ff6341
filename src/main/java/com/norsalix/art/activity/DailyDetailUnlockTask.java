/*
 * Ad listener bound to one brief. When the ad closes, the daily detail activity unlocks that
 * brief's task by its id.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

public final class DailyDetailUnlockTask extends AdCallbacks.AdListener2 {

    public final DailyDetailActivity activity;
    public final PaintingTaskBrief brief;

    public DailyDetailUnlockTask(DailyDetailActivity dailyDetailActivity, PaintingTaskBrief paintingTaskBrief) {
        activity = dailyDetailActivity;
        brief = paintingTaskBrief;
    }

    @Override
    public final void onAdClosed() {
        activity.unlockTask(brief.getId());
    }
}
