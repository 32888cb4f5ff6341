package com.norsalix.art.activity;

import android.os.CountDownTimer;

import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.RecommendItem;
import com.norsalix.art.activity.fragment.NewCardListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * Waits up to 7 s for the "unlock_new" ad of a new card and shows it once ready. When the wait
 * runs out with no ad, the card opens without one.
 */
public final class NewCardUnlockTimer extends CountDownTimer {
    public final TaskFinishedWithRecommendListActivity activity;
    public final TaskFinishedWithRecommendListActivity.RecommendTaskController controller;
    public final PaintingTaskBrief task;
    public final String sourceSignature;
    public final int position;
    public final String taskId;

    public NewCardUnlockTimer(TaskFinishedWithRecommendListActivity activity,
                              TaskFinishedWithRecommendListActivity.RecommendTaskController controller,
                              PaintingTaskBrief task, String sourceSignature, int position, String taskId,
                              long countDownInterval) {
        super(7000L, countDownInterval);
        this.activity = activity;
        this.controller = controller;
        this.task = task;
        this.sourceSignature = sourceSignature;
        this.position = position;
        this.taskId = taskId;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        List<RecommendItem> locations = NewCardListFragment.adLocations;
        if (AdManager.isAnyAdReady(activity, locations)) {
            cancel();
            activity.setLoadingAdVisible(false);
            showAd();
        }
    }

    @Override
    public final void onFinish() {
        activity.setLoadingAdVisible(false);
        if (AdManager.isAnyAdReady(activity, NewCardListFragment.adLocations)) {
            showAd();
        } else {
            activity.openRecommendTask(position, task, sourceSignature);
        }
        cancel();
    }

    /**
     * Marks the ad as shown for this task only when it really showed, as unlockNewCard does; a
     * failed show opens the card directly.
     */
    private void showAd() {
        if (controller.showNewCardAd(position, task, sourceSignature)) {
            FlagStore.setFlag("ad_new_card");
            controller.markEnterAdShown(taskId, false);
            activity.setUnlockShown(true);
        } else {
            activity.openRecommendTask(position, task, sourceSignature);
        }
    }
}
