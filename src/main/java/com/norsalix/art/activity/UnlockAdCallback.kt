package com.norsalix.art.activity

import com.norsalix.art.model.PaintingTaskBrief

/**
 * Carries on opening a recommended task once the unlock ad shown for it is over: the task now
 * counts as unlocked, so it opens without another ad.
 */
class UnlockAdCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val brief: PaintingTaskBrief,
    private val taskId: String,
) {
    fun onAdDone() {
        if (activity.isFinishing) return
        activity.skipUnlockAd = true
        activity.openRecommendTask(0, brief, activity.unlockFrom.ifEmpty { "recommend" })
    }
}
