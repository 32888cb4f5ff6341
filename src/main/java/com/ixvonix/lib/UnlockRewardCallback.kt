package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.activity.fragment.SwimEventFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Rewarded ad that unlocks one swim event task: the reward records the task as unlocked, and
 * closing the ad after a reward opens it.
 */
class UnlockRewardCallback(
    private val fragment: SwimEventFragment,
    private val taskBrief: PaintingTaskBrief,
    private val context: Context,
) : AdCallbacks.AdListener2() {
    private var rewarded = false

    override fun onRewarded(amount: Int, type: String?) {
        rewarded = true
        recordSwimTaskUnlocked(context, taskBrief.id)
    }

    override fun onAdClosed() {
        if (rewarded) {
            rewarded = false
            fragment.onTaskClicked(taskBrief)
        }
    }

    override fun onAdShown() {
        Analytics.logAdShow("unlock")
    }

    companion object {
        /**
         * Adds the task to the swim event's unlocked set ("prefSwimTaskUnlockIdSet" in
         * misc_prefs), which the swim screen reads when it draws its cards.
         */
        @JvmStatic
        fun recordSwimTaskUnlocked(context: Context, taskId: String) {
            val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val ids = HashSet(prefs.getStringSet("prefSwimTaskUnlockIdSet", LinkedHashSet()) ?: emptySet())
            ids.add(taskId)
            prefs.edit().putStringSet("prefSwimTaskUnlockIdSet", ids).apply()
        }
    }
}
