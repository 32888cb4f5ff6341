package com.norsalix.art.activity;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The continue ad before a task of ThemeDetailActivity: once the ad is over the task opens.
 */
public final class ContinueAdCallback extends AdCallbacks.AdListener2 {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;

    public ContinueAdCallback(ThemeDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onComplete() {
        activity.openPaintingTask(task, true);
    }
}
