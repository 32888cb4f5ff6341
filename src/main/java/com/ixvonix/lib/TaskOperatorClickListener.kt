package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.TaskListDialog
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskStatusEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Kind 10: the operator button of a task in the task list. Under way, Go opens the task list the
 * task points to (the daily or recommended list, a category; else the default category) and
 * closes the dialog.
 * Done, Receive shows the task's reward, and the task is rewarded when that dialog closes.
 */
class TaskOperatorClickListener(val kind: Int, val adapter: TaskAdapter, val dialog: TaskListDialog) : OnItemChildClickListener {
    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.tv_operator) return
        val item = adapter.getItemOrNull(position) ?: return
        val context = view.context
        when (item.status) {
            TaskStatusEnum.TASK_STATUS_DEFAULT.value -> {
                val key = when (item.targetPage) {
                    TargetPageEnum.TARGET_PAGE_DAILY.value -> TargetPageEnum.TARGET_PAGE_DAILY.value
                    TargetPageEnum.TARGET_PAGE_CATEGORY.value -> item.targetKey
                    TargetPageEnum.TARGET_PAGE_RECOMMEND.value -> TargetPageEnum.TARGET_PAGE_RECOMMEND.value
                    else -> FirebaseRemoteConfigManager.getInstance().getDefaultCategory()
                }
                val intent = PaintingTaskListActivity.createCategoryIntent(context, "task_list", key)
                dialog.startActivity(intent)
                Analytics.logEvent(Bundle().apply { putInt("taskID", item.taskId) }, "TaskList_GoButton_onClick")
                dialog.dismissAllowingStateLoss()
            }
            TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value -> {
                val hint = item.rewards?.hint ?: 0
                val adCard = item.rewards?.adcard ?: 0
                TaskListDialog.showRewardDialog(dialog, hint, adCard) {
                    (ViewModelUtils.get(TaskViewModel::class.java, dialog) as TaskViewModel?)?.receiveReward(item)
                    item.status = TaskStatusEnum.TASK_STATUS_RECEIVED.value
                    adapter.notifyItemChanged(position)
                }
                Analytics.logEvent(Bundle().apply { putInt("taskID", item.taskId) }, "TaskList_ReceiveButton_onClick")
            }
        }
    }
}
