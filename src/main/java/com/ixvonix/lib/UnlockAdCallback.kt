package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.activity.fragment.SwimEventFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Listener armed on the "unlock" placement for a swim event task. The reward is noted in
 * failureState and unlocks the task; when the ad closes the task opens, but only if it was
 * rewarded.
 */
class UnlockAdCallback(
    private val context: Context,
    private val failureState: FailureState,
    private val fragment: SwimEventFragment,
    private val taskBrief: PaintingTaskBrief,
) : AdCallbacks.AdListener2() {
    override fun onRewarded(amount: Int, type: String?) {
        failureState.value = true
        UnlockRewardCallback.recordSwimTaskUnlocked(context, taskBrief.id)
    }

    override fun onAdClosed() {
        if (failureState.value) {
            fragment.onTaskClicked(taskBrief)
        }
    }

    override fun onAdShown() {
        Analytics.logAdShow("unlock")
    }
}
