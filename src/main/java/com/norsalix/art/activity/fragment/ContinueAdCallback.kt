package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AdCallbacks
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The "continue" ad shown before a work in progress reopens: the task opens once the ad has
 * closed, or at once if it could not be shown.
 */
class ContinueAdCallback(
    val fragment: LocalTaskListFragment,
    val task: PaintingTaskBrief,
) : AdCallbacks.AdListener2() {

    override fun onAdClosed() {
        LocalTaskListFragment.openTask(fragment, task)
    }

    override fun onAdFailedToShow(code: Int, message: String?) {
        LocalTaskListFragment.openTask(fragment, task)
    }
}
