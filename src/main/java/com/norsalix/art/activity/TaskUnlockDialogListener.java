package com.norsalix.art.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AbTestFlags;
import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.DiamondViewModel;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Watch-ad dialog callback for a free task tapped in ThemeDetailActivity's list. The ad plays on
 * the backend useRewardPlacement("unlock") picks, as on the tap's direct path.
 */
public final class TaskUnlockDialogListener implements RewardLoadingDialog.RewardCallback {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;

    public TaskUnlockDialogListener(ThemeDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onRetry() {
        if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(activity)) {
            PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean isAdReady(boolean forceAllowAdditionalMaxRewardVideo) {
        if (forceAllowAdditionalMaxRewardVideo) {
            return AdManager.isMaxMediation("unlock")
                    && AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations);
        }
        return activity.isUnlockAdReady();
    }

    @Override
    public final void onAdAvailabilityChanged(boolean isAvailable) {
        if (!isAvailable || AdManager.isMaxMediation("unlock")) {
            AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
        }
    }

    /**
     * Sends the user to the unlock-all offer; ThemeDetailActivity opens the task when it comes
     * back with RESULT_OK for request code 104.
     */
    @Override
    public final void onUnlockRequested() {
        activity.pendingUnlockTask = task;
        Intent intent = ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(activity, false, null, null, "unlock_all", 56);
        activity.startActivityForResult(intent, 104);
    }

    /**
     * With remove-ads bought the task opens without an ad; otherwise the unlock ad plays.
     */
    @Override
    public final void onPurchaseChecked(boolean isRemoveAdsBought) {
        if (isRemoveAdsBought) {
            activity.openPaintingTask(task, true);
        } else {
            if (AdManager.isMaxMediation("unlock")) {
                activity.showRewardVideoUnlock(activity, task);
            } else {
                activity.showRewardedAdUnlock(activity, task);
            }
        }
    }

    /**
     * Pays for the unlock with an ad ticket when tickets are on, else with diamonds.
     */
    @Override
    public final boolean isRewardGranted() {
        boolean granted;
        if (AbTestFlags.enableAdTicket) {
            granted = activity.adTicketViewModel.checkAvailable();
        } else {
            DiamondViewModel diamondViewModel = activity.diamondViewModel;
            granted = diamondViewModel != null && diamondViewModel.canSpend(DiamondCost.TASK_UNLOCK);
        }
        if (granted) {
            activity.markEnterAdShown(task.getId(), false);
        }
        return granted;
    }

    @Override
    public final void onAnimationFinished() {
        activity.openPaintingTask(task, true);
    }

    @Override
    public final void onRemoveAdPurchased() {
        activity.openPaintingTask(task, true);
    }
}
