/*
 * Reward-dialog callback for unlocking a recommended task on the finished-task screen, routing
 * most decisions through the RecommendTaskController. Ad readiness, availability changes and
 * purchase results defer to the controller's unlock-ad methods or to AdManager with the
 * controller's activity. isRewardGranted pays with an ad ticket or diamonds, picked by an A/B
 * flag, and on success records the unlock on the controller and loads the task. The unlock-all
 * path starts the promotion screen with request code 102, and both finishing callbacks open the
 * recommended task with true.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AbTestFlags;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class TaskFinishedUnlockListener implements RewardLoadingDialog.RewardCallback {
    /**
     * parent supplies the activity for the ad checks; activity supplies the view models and runs
     * the promotion launch, and hostActivity builds the intent and backs the store check.
     */
    public final TaskFinishedWithRecommendListActivity.RecommendTaskController parent;
    public final PaintingTaskBrief brief;
    public final TaskFinishedWithRecommendListActivity activity;
    public final TaskFinishedWithRecommendListActivity hostActivity;
    public final FragmentManager fragmentManager;

    /**
     * The int and String arguments are accepted but not stored.
     */
    public TaskFinishedUnlockListener(TaskFinishedWithRecommendListActivity.RecommendTaskController controller, PaintingTaskBrief brief,
                                      TaskFinishedWithRecommendListActivity activity, int i, String str,
                                      TaskFinishedWithRecommendListActivity hostActivity, FragmentManager fragmentManager) {
        this.parent = controller;
        this.brief = brief;
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onRetry() {
        // The store dialog is shown only when isIabDiamond holds for hostActivity; otherwise a
        // retry does nothing.
        if (PromotionStoreDialogFragment.Companion.isIabDiamond(hostActivity)) {
            PromotionStoreDialogFragment.Companion.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean isAdReady(boolean forPurchase) {
        boolean ready;
        if (forPurchase) {
            // A purchase needs max mediation for "unlock" and a ready ad at the unlock locations
            // of the controller's activity. Otherwise the result comes from canShowUnlockAd().
            TaskFinishedWithRecommendListActivity activity = parent.activity;
            ready = AdManager.isMaxMediation("unlock")
                    ? AdManager.isAnyAdReady(activity, TaskFinishedWithRecommendListActivity.unlockAdLocations) : false;
        } else {
            ready = parent.canShowUnlockAd();
        }
        return ready;
    }

    @Override
    public final void onAdAvailabilityChanged(boolean available) {
        // When ads are available, preloading at the activity's unlock locations happens only under
        // max mediation; without it, nothing is done.
        if (available) {
            TaskFinishedWithRecommendListActivity activity = parent.activity;
            if (AdManager.isMaxMediation("unlock")) {
                AdManager.preLoadAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations, false);
            }
        } else {
            // When ads are unavailable, the controller preloads the unlock ad instead of showing
            // a prompt.
            parent.preloadUnlockAd();
        }
    }

    @Override
    public final void onUnlockRequested() {
        // The intent is built from hostActivity, but activity starts it, so the request-code-102
        // result is delivered to activity.
        safedkStartActivityForResult(activity,
                ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(hostActivity, false, null, null, "unlock_all", 56), 102);
    }

    @Override
    public final void onPurchaseChecked(boolean purchased) {
        // A purchased result goes to showUnlockAdForTask and any other result goes to requestUnlockAd, both
        // with this brief.
        if (purchased) {
            parent.showUnlockAdForTask(brief);
        } else {
            parent.requestUnlockAd(brief);
        }
    }

    @Override
    public final boolean isRewardGranted() {
        // Tickets are checked when enableAdTicket is on, otherwise diamonds at the TASK_UNLOCK
        // cost; only this result decides whether anything below runs.
        Boolean enableAdTicket = AbTestFlags.enableAdTicket;
        boolean granted;
        if (enableAdTicket) {
            AdTicketViewModel adTicketViewModel = activity.adTicketViewModel;
            granted = adTicketViewModel.checkAvailable();
        } else {
            DiamondViewModel diamondViewModel = activity.diamondViewModel;
            // With the ad-ticket flag off, activity.diamondViewModel must be non-null, since
            // canSpend is called on it with no null check.
            granted = diamondViewModel.canSpend(DiamondCost.TASK_UNLOCK);
        }
        // On a grant, the unlocked state, the shown flag and loadUnlockTask run in that order. When
        // the reward is not granted, nothing runs.
        if (granted) {
            parent.markEnterAdShown(brief.getId(), true);
            FlagStore.setFlag(parent.unlockPlaceName(brief));
            parent.loadUnlockTask(brief);
        }
        return granted;
    }

    @Override
    public final void onAnimationFinished() {
        // Both finishing callbacks open the recommended task with true once the reward flow is
        // over.
        parent.openRecommendedTask(brief, true);
    }

    @Override
    public final void onRemoveAdPurchased() {
        parent.openRecommendedTask(brief, true);
    }

    /**
     * Logs, reports the intent to BrandSafetyUtils.detectAdClick, then starts the activity for a
     * result; a null intent returns after the log and starts nothing.
     */
    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
