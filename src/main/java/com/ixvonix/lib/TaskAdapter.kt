package com.ixvonix.lib

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.TaskStatusEnum
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The tasks of the task list dialog: title, progress toward the target and the operator button,
 * which reads Go while the task is under way, Receive when its reward waits, and is off once
 * the reward is taken.
 */
class TaskAdapter : BaseQuickAdapter<ItemTaskInfo, BaseViewHolder>(R.layout.item_task) {
    override fun convert(holder: BaseViewHolder, item: ItemTaskInfo) {
        val itemView = holder.itemView
        itemView.requireViewById<TextView>(R.id.tv_title).text = item.title
        itemView.requireViewById<TextView>(R.id.tv_progress).text =
            "${minOf(item.progress, item.targetCount)}/${item.targetCount}"
        val operator = itemView.requireViewById<TextView>(R.id.tv_operator)
        operator.setText(
            when (item.status) {
                TaskStatusEnum.TASK_STATUS_DEFAULT.value -> R.string.task_list_go
                TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value -> R.string.task_list_receive
                else -> R.string.received
            }
        )
        operator.isEnabled = item.status != TaskStatusEnum.TASK_STATUS_RECEIVED.value
    }
}
