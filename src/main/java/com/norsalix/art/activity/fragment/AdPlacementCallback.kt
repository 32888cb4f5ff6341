package com.norsalix.art.activity.fragment

import android.app.Activity
import android.os.Bundle
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.FailureState
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The rewarded ad that unlocks a special card of My Works. The card opens only if the reward
 * came before the ad closed; the next unlock ad is loaded either way.
 */
class AdPlacementCallback(
    val fragment: LocalTaskListFragment,
    val activity: Activity,
    val rewardState: FailureState,
    val task: PaintingTaskBrief,
    val taskId: String,
) : AdCallbacks.AdListener2() {

    override fun onRewarded(amount: Int, type: String?) {
        rewardState.value = true
    }

    override fun onAdClosed() {
        LocalTaskListFragment.setLoadingAdVisible(fragment, false)
        AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
        val params = Bundle().apply { putString("cardName", taskId) }
        if (rewardState.value) {
            LocalTaskListFragment.openTask(fragment, task)
            Analytics.logEvent(params, "RV_SpecialCard_Close_Rewarded")
        } else {
            Analytics.logEvent(params, "RV_SpecialCard_Close_No_Rewarded")
        }
    }
}
