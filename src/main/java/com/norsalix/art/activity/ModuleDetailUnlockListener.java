/*
 * Reward-dialog callback for unlocking one painting task from the module detail screen, holding
 * the activity, the brief and a fragment manager. Readiness and availability answers depend on
 * whether the "unlock" placement uses max mediation. A purchase result either shows the unlock ad
 * with an UnlockAction or asks the activity to unlock the task. isRewardGranted pays with an ad
 * ticket or diamonds, picked by an A/B flag, and records the unlock on success. The unlock-all
 * path stores the brief on the activity and starts the promotion screen with request code 102.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AbTestFlags;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.UnlockAction;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class ModuleDetailUnlockListener implements RewardLoadingDialog.RewardCallback {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief brief;
    public final FragmentManager fragmentManager;

    public ModuleDetailUnlockListener(ModuleDetailActivity activity, PaintingTaskBrief brief, FragmentManager fragmentManager) {
        this.activity = activity;
        this.brief = brief;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onRetry() {
        // The store dialog is shown only when isIabDiamond holds; otherwise a retry does nothing.
        if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(activity)) {
            PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean isAdReady(boolean forPurchase) {
        boolean ready;
        if (forPurchase) {
            // For a purchase, readiness needs max mediation and any ready ad at the list
            // fragment's unlock locations, and is false without max mediation; otherwise the
            // activity's isUnlockable answers.
            ready = AdManager.isMaxMediation("unlock")
                    ? AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations) : false;
        } else {
            ready = activity.isUnlockable();
        }
        return ready;
    }

    @Override
    public final void onAdAvailabilityChanged(boolean available) {
        // Available with max mediation preloads, available without it does nothing, unavailable
        // with max mediation loads the placement, and unavailable without it preloads through
        // AdManager.
        if (available) {
            if (AdManager.isMaxMediation("unlock")) {
                AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        } else {
            if (AdManager.isMaxMediation("unlock")) {
                AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
            } else {
                AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        }
    }

    @Override
    public final void onUnlockRequested() {
        ModuleDetailActivity activity = this.activity;
        // The brief is stored in pendingBrief before the promotion screen starts, so the activity
        // holds it while the request-code-102 launch is open.
        activity.pendingBrief = brief;
        safedkStartActivityForResult(activity,
                ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(activity, false, null, null, "unlock_all", 56), 102);
    }

    @Override
    public final void onPurchaseChecked(boolean purchased) {
        // A purchase under max mediation shows the unlock ad at the activity's unlock locations,
        // with an UnlockAction for this brief as the listener; a purchase without max mediation
        // does nothing. Any other result calls unlockTask directly.
        if (purchased) {
            if (AdManager.isMaxMediation("unlock")) {
                AdManager.showAd(activity, "unlock", ModuleDetailActivity.unlockAdLocations, new UnlockAction(activity, brief));
            }
        } else {
            activity.unlockTask(brief);
        }
    }

    @Override
    public final boolean isRewardGranted() {
        // The ad-ticket flag picks the currency: tickets when on, otherwise diamonds at the
        // TASK_UNLOCK cost, with a null diamond view model meaning not granted.
        Boolean enableAdTicket = AbTestFlags.enableAdTicket;
        boolean granted;
        if (enableAdTicket) {
            AdTicketViewModel adTicketViewModel = this.activity.adTicketViewModel;
            granted = adTicketViewModel.checkAvailable();
        } else {
            DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
            if (diamondViewModel != null) {
                granted = diamondViewModel.canSpend(DiamondCost.TASK_UNLOCK);
            } else {
                granted = false;
            }
        }
        // On a grant the task id is marked unlocked before the flag for its task key is set; a
        // refusal changes nothing.
        if (granted) {
            this.activity.setTaskUnlocked(brief.getId(), true);
            FlagStore.setFlag(this.activity.getTaskKey(brief));
        }
        return granted;
    }

    @Override
    public final void onAnimationFinished() {
        // Both finishing callbacks open the task with true once the reward flow is over.
        activity.openTask(brief, true);
    }

    @Override
    public final void onRemoveAdPurchased() {
        activity.openTask(brief, true);
    }

    /**
     * Logs, reports the intent to BrandSafetyUtils.detectAdClick, then starts the activity for a
     * result; a null intent stops after the log.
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
