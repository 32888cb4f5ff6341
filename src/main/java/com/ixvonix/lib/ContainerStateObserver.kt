package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Shows a number in the library: the days away on the welcome-back banner ([RETURN_DAYS]), or the
 * diamonds just rewarded on the reward notice ([REWARD]).
 */
class ContainerStateObserver(val fragment: PaintingTaskListContainerFragment, val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        val count = value ?: return
        if (fragment.view == null) return
        if (kind == RETURN_DAYS) {
            fragment.achievementReturnDayView?.setDays(count)
        } else if (count > 0) {
            fragment.rewardDiamondCount.text = "+$count"
            fragment.rewardNotifyView.visibility = View.VISIBLE
        } else {
            fragment.rewardNotifyView.visibility = View.GONE
        }
    }

    companion object {
        const val RETURN_DAYS = 0
        const val REWARD = 1
    }
}
