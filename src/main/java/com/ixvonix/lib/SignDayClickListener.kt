package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norsalix.art.activity.fragment.TaskListDialog
import com.norsalix.art.model.SignStatusEnum

/**
 * Kind 5: a tap on a day of the task list's sign-in. Only today's signable day acts: it is
 * signed, and its reward is shown; when the reward dialog closes the lists load again.
 */
class SignDayClickListener(val kind: Int, val adapter: SignAdapter, val dialog: TaskListDialog) : OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItemOrNull(position) ?: return
        if (item.status != SignStatusEnum.SIGN_STATUS_ENABLED.value) return
        val viewModel = ViewModelUtils.get(TaskViewModel::class.java, dialog) as TaskViewModel? ?: return
        viewModel.sign(item)
        TaskListDialog.showRewardDialog(dialog, item.hintCount, item.adCount) { viewModel.loadData() }
        Analytics.logEvent(Bundle().apply { putInt("day", item.dayIndex) }, "TaskList_Sign_onClick")
    }
}
