package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.database.entity.UnlockTaskInfo

/** Keeps the task detail's record of unlocked pictures, and its recommendations' prices, current. */
class ShowSubscribedCallback(val fragment: TaskDetailDialogFragment) : Observer<List<UnlockTaskInfo>?> {
    override fun onChanged(value: List<UnlockTaskInfo>?) {
        val list = value ?: return
        fragment.unlockTasks = list
        fragment.recommendAdapter?.setUnlockTasks(list)
    }
}
