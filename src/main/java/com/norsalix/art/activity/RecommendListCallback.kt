package com.norsalix.art.activity

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.RecommendTaskController
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

/**
 * Reward dialog callback for unlocking the task in brief; every unlock path ends in controller
 * calls for that same brief.
 */
internal class RecommendListCallback(
    private val controller: RecommendTaskController,
    private val brief: PaintingTaskBrief,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val hostActivity: TaskFinishedWithRecommendListActivity,
    private val manager: FragmentManager
) : com.norsalix.art.activity.fragment.RewardLoadingDialog.RewardCallback {
    override fun onRetry() {
        // The store dialog opens only when isIabDiamond holds for the host activity; otherwise a
        // retry does nothing.
        if (com.norsalix.art.activity.fragment.PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(hostActivity)) {
            com.norsalix.art.activity.fragment.PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase")
                .show(manager, "promotion_store_dialog")
        }
    }

    /**
     * A video counts as ready only under Max mediation for "unlock" with an ad ready at one of the
     * unlock locations. The non-video path asks whether the standard unlock ad is ready.
     */
    override fun isAdReady(isVideo: Boolean): Boolean {
        val z: Boolean
        if (isVideo) {
            z = if (com.norsalix.art.ad.AdManager.isMaxMediation("unlock")) {
                com.norsalix.art.ad.AdManager.isAnyAdReady(
                    controller.activity,
                    TaskFinishedWithRecommendListActivity.unlockAdLocations
                )
            } else {
                false
            }
        } else {
            z = controller.canShowUnlockAd()
        }
        return z
    }

    override fun onAdAvailabilityChanged(isReady: Boolean) {
        // When ready, an ad is preloaded only under Max mediation. When not ready, the callback
        // starts loading the unlock ad.
        if (isReady) {
            if (com.norsalix.art.ad.AdManager.isMaxMediation("unlock")) {
                com.norsalix.art.ad.AdManager.preLoadAd(
                    controller.activity,
                    "unlock",
                    TaskFinishedWithRecommendListActivity.unlockAdLocations,
                    false
                )
            }
        } else {
            controller.preloadUnlockAd()
        }
    }

    override fun onUnlockRequested() {
        // The result returns to activity with request code 102.
        startActivityForResultSafely(
            activity,
            com.norsalix.art.activity.ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(
                hostActivity,
                false,
                null,
                null,
                "unlock_all",
                0
            ),
            102
        )
    }

    /**
     * With remove-ads owned, the Max unlock ad is shown for the task; without it, the task goes
     * through requestUnlockAd.
     */
    override fun onPurchaseChecked(hasRemoveAds: Boolean) {
        if (hasRemoveAds) {
            controller.showUnlockAdForTask(brief)
        } else {
            controller.requestUnlockAd(brief)
        }
    }

    override fun isRewardGranted(): Boolean {
        val granted: Boolean
        val key: String
        // Spends one ad ticket when that feature is enabled, otherwise the diamond unlock cost.
        granted = if (com.ixvonix.lib.FeatureConfig.enableAdTicket) {
            activity.adTicketViewModel.consume()
        } else {
            activity.diamondViewModel.consumeDiamonds(com.ixvonix.lib.DiamondCost.UNLOCK)
        }
        // Unlock state, flag key and task mark are written only after a successful spend, so a
        // failed spend changes no unlock state.
        if (granted) {
            controller.markEnterAdShown(brief.id, true)
            key = controller.unlockPlaceName(brief)
            com.ixvonix.lib.FlagStore.setFlag(key)
            controller.loadUnlockTask(brief)
        }
        return granted
    }

    override fun onAnimationFinished() {
        controller.openRecommendedTask(brief, true)
    }

    override fun onRemoveAdPurchased() {
        controller.openRecommendedTask(brief, true)
    }

    companion object {
        /**
         * Logs the call for SafeDK, then starts the activity unless the intent is null.
         */
        @JvmStatic
        fun startActivityForResultSafely(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            // Logging happens before the null check, so a null intent is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            // Ad-click detection runs only for a non-null intent, just before the launch.
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
