/*
 * Connects the reward dialog on the daily detail screen to the unlock flow for one painting task.
 * The dialog calls these methods to ask whether an ad is ready, to preload or launch the "unlock"
 * ad, and to spend an ad ticket or check diamonds. It also uses them to open the promotion or
 * store screens and to unlock the task after a reward or purchase. Most branches depend on whether
 * the "unlock" placement uses Max mediation. Every task id comes from the brief captured at
 * construction, and the unlock work is handed to the activity or to the task click listener.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdActions;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AbTestFlags;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class DailyDetailDialogListener implements RewardLoadingDialog.RewardCallback {

    public final DailyDetailActivity activity;
    public final DailyDetailActivity$taskClickListener$1 clickListener;
    public final PaintingTaskBrief brief;
    /**
     * Used only to show the promotion store dialog on retry.
     */
    public final FragmentManager manager;

    public DailyDetailDialogListener(DailyDetailActivity dailyDetailActivity, DailyDetailActivity$taskClickListener$1 dailyDetailActivity$taskClickListener$1, PaintingTaskBrief paintingTaskBrief, FragmentManager fragmentManager) {
        activity = dailyDetailActivity;
        clickListener = dailyDetailActivity$taskClickListener$1;
        brief = paintingTaskBrief;
        manager = fragmentManager;
    }

    @Override
    public final void onRetry() {
        // The store dialog opens only when the in-app diamond check passes; otherwise retry does
        // nothing.
        if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(activity)) {
            PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase").show(manager, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean isAdReady(boolean z) {
        boolean ready;
        // With z true, readiness requires Max mediation plus any ready unlock location, and is
        // false without Max. With z false, Max checks the placement directly; otherwise the ad
        // locations are checked against the click listener's outer activity.
        if (z) {
            ready = AdManager.isMaxMediation("unlock") ? AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations) : false;
        } else {
            ready = AdManager.isMaxMediation("unlock") ? AdPlacementManager.isPlaceReady("unlock")
                    : AdManager.isAnyAdReady(clickListener.this$0, PaintingTaskListFragment.unlockAdLocations);
        }
        return ready;
    }

    @Override
    public final void onAdAvailabilityChanged(boolean z) {
        // With z true, the ad is only preloaded, and only under Max mediation. With z false, the
        // ad is launched under Max and preloaded otherwise.
        if (z) {
            if (AdManager.isMaxMediation("unlock")) {
                AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
            return;
        }
        if (AdManager.isMaxMediation("unlock")) {
            AdActions.launchAd(activity, "unlock", false, 12);
        } else {
            AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
        }
    }

    @Override
    public final void onUnlockRequested() {
        // The task id is saved on the activity before the promotion screen is started for result
        // with request code 102.
        activity.selectedTaskId = brief.getId();
        DailyDetailActivity dailyDetailActivity = activity;
        startActivityForResultWithSafeDk(dailyDetailActivity,
                ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(dailyDetailActivity, false, null, null, "unlock_all", 56), 102);
    }

    @Override
    public final void onPurchaseChecked(boolean z) {
        // With z true, only Max mediation leads to an ad unlock. With z false, Max unlocks with
        // diamonds and other mediation unlocks with an ad.
        if (z) {
            if (AdManager.isMaxMediation("unlock")) {
                clickListener.unlockWithAd(activity, brief.getId());
            }
            return;
        }
        if (AdManager.isMaxMediation("unlock")) {
            clickListener.unlockWithDiamonds(activity, brief.getId());
        } else {
            clickListener.unlockWithAd(activity, brief.getId());
        }
    }

    @Override
    public final boolean isRewardGranted() {
        boolean z;
        // With the ad-ticket test on, a ticket is consumed. Otherwise the diamond view model is
        // asked whether the task-unlock cost can be spent.
        Boolean bool = AbTestFlags.enableAdTicket;
        if (bool.booleanValue()) {
            AdTicketViewModel adTicketViewModel = activity.adTicketViewModel;
            if (adTicketViewModel != null) {
                z = adTicketViewModel.consume();
            } else {
                // An unset view model field ends in an exception, not a false result.
                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
        } else {
            DiamondViewModel diamondViewModel = activity.diamondViewModel;
            if (diamondViewModel != null) {
                z = diamondViewModel.canSpend(DiamondCost.TASK_UNLOCK);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
        }
        // On success the unlock is confirmed and the ad_special_card flag is set. The result is
        // returned to the dialog either way.
        if (z) {
            clickListener.confirmUnlock(brief.getId(), true);
            FlagStore.setFlag("ad_special_card");
        }
        return z;
    }

    @Override
    public final void onAnimationFinished() {
        // A finished animation and a remove-ads purchase both unlock the same task directly.
        activity.unlockTask(brief.getId());
    }

    @Override
    public final void onRemoveAdPurchased() {
        activity.unlockTask(brief.getId());
    }

    /**
     * Same pattern as the launch helper in CropUploadCallback, but starts the activity for a
     * result with the given request code.
     */
    public static void startActivityForResultWithSafeDk(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        componentActivity.startActivityForResult(intent, requestCode);
    }
}
