package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskBriefRepository;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * What a tap on a daily picture of a DailyDetailActivity does: a picture not yet unlocked goes
 * through the reward dialog (DailyDetailDialogListener), any other opens.
 */
public final class DailyDetailActivity$taskClickListener$1 implements PaintingTaskListAdapter.TaskEventListener {
    /** How often, in ms, a waiting unlock timer checks whether the ad is ready. */
    private static final long AD_POLL_INTERVAL = 700L;

    public final DailyDetailActivity this$0;

    public DailyDetailActivity$taskClickListener$1(DailyDetailActivity activity) {
        this.this$0 = activity;
    }

    private boolean isLocked(PaintingTaskBrief brief) {
        return brief.getExecuteStatus() == ExecuteStatus.None && !this$0.itemSet.contains(brief.getId())
                && FlagStore.getBoolean(this$0, "ad_special_card", true);
    }

    /** A tap on the picture; afterAd marks a tap made again once its ad has played. */
    public final void onTaskClick(@NonNull String taskId, boolean afterAd) {
        PaintingTaskBrief brief = TaskBriefRepository.findBrief(taskId);
        if (brief == null) {
            return;
        }
        if (afterAd || !isLocked(brief)) {
            this$0.unlockTask(taskId);
            return;
        }
        FragmentManager fm = this$0.getSupportFragmentManager();
        RewardLoadingDialog dialog = RewardLoadingDialog.DialogHelper.INSTANCE.newInstance("unlock_pics");
        dialog.listener = new DailyDetailDialogListener(this$0, this, brief, fm);
        dialog.show(fm, "watch_ad_to_unlock");
    }

    /** Shows the rewarded unlock ad from the unlock ad locations, waiting for it when it is not ready. */
    public final void unlockWithAd(@NonNull DailyDetailActivity activity, @NonNull String taskId) {
        DailyDetailAdCallback callback = new DailyDetailAdCallback(activity, taskId);
        if (AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, callback);
            return;
        }
        AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
        DailyDetailActivity.setLoadingShown(activity, true);
        new DailyDetailAdTimer(activity, activity, callback, AD_POLL_INTERVAL).start();
    }

    /**
     * The unlock through the "unlock" placement (the Max mediation path): its rewarded ad shows
     * when ready, else it is loaded and a timer waits for it.
     */
    public final void unlockWithDiamonds(@NonNull DailyDetailActivity activity, @NonNull String taskId) {
        DailyDetailRewardCallback callback = new DailyDetailRewardCallback(activity, new FailureState(), taskId, this);
        AdPlacementManager.setPlaceFlag(callback, "unlock", false);
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.INSTANCE.showPlace(callback, "unlock", false);
            return;
        }
        AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
        DailyDetailActivity.setLoadingShown(activity, true);
        new DailyDetailUnlockTimer(activity, activity, AD_POLL_INTERVAL).start();
    }

    /** Records the unlock paid with an ad ticket or diamonds. */
    public final void confirmUnlock(@NonNull String taskId, boolean unlocked) {
        if (unlocked) {
            this$0.recordUnlock(taskId);
        }
    }

    @Override
    public void onItemCollected(int position, @NonNull PaintingTaskBrief task) {
        onTaskClick(task.getId(), false);
    }

    @Override
    public void onItemAction(int position, @NonNull PaintingTaskBrief task) {
        onTaskClick(task.getId(), false);
    }

    @Override
    public void onScaleChanged(float x, float y) {
        this$0.playCollectAnimation(x, y);
    }

    @Override
    public void onPreviewReady(@NonNull int[] imageData, @NonNull PaintingTaskBrief task, int columnWidth,
                               boolean forceDestroyed, @NonNull Bitmap view, boolean isDateView) {
    }

    @Override
    public void onItemSelected(@NonNull PaintingTaskBrief task, boolean selected) {
    }

    @Override
    public void onSelectionChanged(boolean isSelected, View selectedView, View unselectedView) {
    }

    @Override
    public void onEmptyClick() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onLoadingComplete() {
        this$0.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
    }
}
