package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The heart on a task card: a tap adds the task to the user's collection or takes it out, and
 * the list's listener is told.
 */
class CollectTouchListener(
    val holder: PaintingTaskListAdapter.TaskViewHolder,
    val item: PaintingTaskBrief,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) {
            return true
        }
        val collected = item.isCollect == 0
        item.setCollect(if (collected) 1 else 0)
        holder.collectImage?.setImageResource(
            if (collected) R.drawable.ic_collect_activated else R.drawable.ic_collect_inactivated
        )
        TaskStore.storeCollected(item, collected)
        holder.taskEventListener?.onItemSelected(item, collected)
        return true
    }
}
