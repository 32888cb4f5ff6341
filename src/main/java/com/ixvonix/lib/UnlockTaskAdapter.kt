package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures recommended under a task's detail: a header row, the pictures, and a footer row.
 * Pictures the user has unlocked show without their price. A tap on a picture goes to
 * [onItemClickListener].
 */
class UnlockTaskAdapter(context: Context, taskType: Int) : PaintingTaskListAdapter(
    context,
    showBottomPrice = true,
    columns = if (ContextUtils.isTablet(context)) 4 else 2,
    hasHeader = true,
    layoutType = if (taskType == 1) 1 else 0,
    hasFooter = true,
) {

    interface OnItemClickListener {
        fun onItemClick(position: Int, brief: PaintingTaskBrief, name: String)
    }

    var onItemClickListener: OnItemClickListener? = null

    init {
        eventListener = object : TaskEventListener {
            override fun onPreviewReady(
                imageData: IntArray, task: PaintingTaskBrief, columnWidth: Int,
                forceDestroyed: Boolean, view: Bitmap, isDateView: Boolean,
            ) {
            }

            override fun onItemSelected(task: PaintingTaskBrief, selected: Boolean) {}

            override fun onItemCollected(position: Int, task: PaintingTaskBrief) {
                onItemClickListener?.onItemClick(position, task, task.id)
            }

            override fun onSelectionChanged(isSelected: Boolean, selectedView: View?, unselectedView: View?) {}

            override fun onScaleChanged(oldRatio: Float, newRatio: Float) {}

            override fun onEmptyClick() {}

            override fun onItemAction(position: Int, task: PaintingTaskBrief) {
                onItemClickListener?.onItemClick(position, task, task.id)
            }

            override fun onHide() {}

            override fun onDismiss() {}

            override fun onLoadingComplete() {}

            override fun onRetry() {}
        }
    }
}
