package com.ixvonix.lib;

import android.view.View;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Ad shown before a gated puzzle event task opens. Whether the ad closes or fails, the loading
 * view is hidden and the task opens: the ad can delay the task but never block it.
 */
public final class AdUnlockCallback extends AdCallbacks.AdListener2 {
    public final PuzzleEventActivity activity;
    public final PaintingTaskBrief taskBrief;

    public AdUnlockCallback(PuzzleEventActivity activity, PaintingTaskBrief taskBrief) {
        this.activity = activity;
        this.taskBrief = taskBrief;
    }

    @Override
    public void onAdClosed() {
        activity.loadingView.setVisibility(View.GONE);
        activity.openPaintingTask(taskBrief);
    }

    @Override
    public void onAdFailed(String error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.openPaintingTask(taskBrief);
    }
}
