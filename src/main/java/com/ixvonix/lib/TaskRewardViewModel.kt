package com.ixvonix.lib

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.TaskStatusEnum
import com.norsalix.art.view.RewardNotifyView
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The daily tasks of the task list dialog (see TaskViewModel) as they stand after a finished
 * painting, so the finished screen can give the rewards that painting earned.
 */
class TaskRewardViewModel(application: Application) : AndroidViewModel(application) {

    private val tasks = TaskViewModel(application)

    /** Reads the daily tasks again, with today's progress; call on the main thread. */
    fun getReward(): LiveData<List<ItemTaskInfo>> {
        tasks.loadData()
        return tasks.taskListData
    }

    /** Gives a finished daily task's reward (once a day). */
    fun receive(item: ItemTaskInfo) = tasks.receiveReward(item)
}

class TaskRewardViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskRewardViewModel(application) as T
}

/**
 * Gives, once per screen, the rewards of the daily tasks the finished painting completed, and
 * shows the hints they gave in the screen's reward notice.
 */
class TaskRewardHandler(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (activity.isRewardClaimed || activity.isFinishing) return
        val waiting = (value as? List<*>)?.filterIsInstance<ItemTaskInfo>()
            ?.filter { it.status == TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value }
        if (waiting.isNullOrEmpty()) return
        activity.isRewardClaimed = true
        val model = ViewModelProvider(activity, TaskRewardViewModelFactory(activity.application)).get(TaskRewardViewModel::class.java)
        var hints = 0
        for (item in waiting) {
            model.receive(item)
            hints += item.rewards?.hint ?: 0
        }
        val notice = activity.findViewById<RewardNotifyView>(R.id.reward_notify) ?: return
        if (hints > 0) {
            notice.visibility = View.VISIBLE
            notice.setNotifyCount(hints)
            notice.startNotifyAnimation(null)
        }
    }
}
