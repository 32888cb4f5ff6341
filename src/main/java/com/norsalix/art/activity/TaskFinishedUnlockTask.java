package com.norsalix.art.activity;

import android.app.Activity;

import com.ixvonix.lib.AdActions;
import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * On ad close, records the unlock for the brief, hides loading, launches the "unlock" ad action,
 * marks the placement flag and opens the task.
 */
public final class TaskFinishedUnlockTask extends AdCallbacks.AdListener2 {

    public final TaskFinishedWithRecommendListActivity.RecommendTaskController controller;
    public final PaintingTaskBrief brief;
    public final TaskFinishedWithRecommendListActivity activity;
    public final Activity activity2;

    public TaskFinishedUnlockTask(TaskFinishedWithRecommendListActivity.RecommendTaskController recommendTaskController, PaintingTaskBrief paintingTaskBrief, TaskFinishedWithRecommendListActivity recommendListActivity, TaskFinishedWithRecommendListActivity hostActivity) {
        controller = recommendTaskController;
        brief = paintingTaskBrief;
        activity = recommendListActivity;
        activity2 = hostActivity;
    }

    @Override
    public final void onAdClosed() {
        // The unlock is recorded first. The task opens last, after the placement flag has been
        // marked.
        controller.markEnterAdShown(brief.getId(), false);
        activity.setLoadingAdVisible(false);
        AdActions.launchAd(activity2, "unlock", false, 12);
        FlagStore.setFlag(controller.unlockPlaceName(brief));
        controller.openRecommendedTask(brief, true);
    }
}
