/*
 * Reward-dialog callback for unlocking one painting task from the module detail screen, built from
 * the activity, the task brief and a fragment manager. Its ad-readiness, availability and
 * purchase-result methods choose their path by whether the "unlock" placement uses max mediation,
 * and they delegate the ad work to the activity or AdManager. isRewardGranted pays with an ad
 * ticket or diamonds, picked by an A/B flag, and on success records the unlock. The unlock-all
 * path parks the brief on the activity before starting the promotion screen for a result, and both
 * finishing callbacks open the task with true.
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
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class ModuleDetailUnlockDelegate implements RewardLoadingDialog.RewardCallback {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief brief;
    public final FragmentManager fm;

    public ModuleDetailUnlockDelegate(ModuleDetailActivity activity, PaintingTaskBrief brief, FragmentManager fm) {
        this.activity = activity;
        this.brief = brief;
        this.fm = fm;
    }

    @Override
    public final void onRetry() {
        // The promotion store dialog appears only when isIabDiamond holds for the activity;
        // otherwise a retry does nothing.
        if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(this.activity)) {
            PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase").show(this.fm, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean isAdReady(boolean forPurchase) {
        boolean ready;
        // A purchase check needs max mediation for "unlock" and any ready ad at the list
        // fragment's unlock locations; without max mediation it is false without asking about ads.
        // Otherwise the activity's isUnlockable decides.
        if (forPurchase) {
            ready = AdManager.isMaxMediation("unlock")
                    ? AdManager.isAnyAdReady(this.activity, PaintingTaskListFragment.unlockAdLocations) : false;
        } else {
            ready = this.activity.isUnlockable();
        }
        return ready;
    }

    @Override
    public final void onAdAvailabilityChanged(boolean available) {
        // Four cases: available with max mediation preloads through AdManager, available without
        // it does nothing, unavailable with max mediation loads the placement through
        // AdPlacementManager, and unavailable without it preloads through AdManager.
        if (available) {
            if (AdManager.isMaxMediation("unlock")) {
                AdManager.preLoadAd(this.activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        } else {
            if (AdManager.isMaxMediation("unlock")) {
                AdPlacementManager.INSTANCE.loadPlace(this.activity, "unlock", false, false);
            } else {
                AdManager.preLoadAd(this.activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        }
    }

    @Override
    public final void onUnlockRequested() {
        ModuleDetailActivity activity = this.activity;
        // pendingBrief is set before the launch so the activity still holds this brief while the
        // promotion screen, started with request code 104, is open.
        activity.pendingBrief = this.brief;
        safedkStartActivityForResult(activity,
                ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(activity, false, null, null, "unlock_all", 56), 104);
    }

    @Override
    public final void onPurchaseChecked(boolean owned) {
        // Owned leads to requestUnlockAd only under max mediation and otherwise does nothing; not
        // owned leads to promptUnlockAd under max mediation and to requestUnlockAd without it.
        if (owned) {
            if (AdManager.isMaxMediation("unlock")) {
                ModuleDetailActivity activity = this.activity;
                activity.requestUnlockAd(activity, this.brief);
            }
        } else {
            if (AdManager.isMaxMediation("unlock")) {
                ModuleDetailActivity activity = this.activity;
                activity.promptUnlockAd(activity, this.brief);
            } else {
                ModuleDetailActivity activity = this.activity;
                activity.requestUnlockAd(activity, this.brief);
            }
        }
    }

    @Override
    public final boolean isRewardGranted() {
        // When the ad-ticket flag is on, ticket availability decides; otherwise diamonds at the
        // TASK_UNLOCK cost decide, and a missing diamond view model counts as not granted.
        Boolean enableAdTicket = AbTestFlags.enableAdTicket;
        boolean success;
        if (enableAdTicket) {
            AdTicketViewModel adTicketViewModel = this.activity.adTicketViewModel;
            success = adTicketViewModel.checkAvailable();
        } else {
            DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
            if (diamondViewModel != null) {
                success = diamondViewModel.canSpend(DiamondCost.TASK_UNLOCK);
            } else {
                success = false;
            }
        }
        // Only a grant persists the unlock: the task id is marked unlocked on the activity first,
        // then the flag for the task's key is set.
        if (success) {
            this.activity.setTaskUnlocked(this.brief.getId(), true);
            FlagStore.setFlag(this.activity.getTaskKey(this.brief));
        }
        return success;
    }

    @Override
    public final void onAnimationFinished() {
        // After the reward animation the task is opened directly, in the same way as after a
        // remove-ad purchase.
        this.activity.openTask(this.brief, true);
    }

    @Override
    public final void onRemoveAdPurchased() {
        this.activity.openTask(this.brief, true);
    }

    /**
     * Logs the call and passes the intent to BrandSafetyUtils.detectAdClick before starting the
     * activity for a result; a null intent returns after the log line and starts nothing.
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
