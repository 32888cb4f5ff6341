/*
 * Ad listener for the recommended task list: when the ad closes, it opens the held brief through
 * the controller's openRecommendedTask, passing true.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskFinishedRetryTask extends AdCallbacks.AdListener2 {
    public final TaskFinishedWithRecommendListActivity.RecommendTaskController parent;
    public final PaintingTaskBrief brief;

    public TaskFinishedRetryTask(TaskFinishedWithRecommendListActivity.RecommendTaskController controller, PaintingTaskBrief brief) {
        super();
        this.parent = controller;
        this.brief = brief;
    }

    @Override
    public final void onAdClosed() {
        parent.openRecommendedTask(brief, true);
    }
}
