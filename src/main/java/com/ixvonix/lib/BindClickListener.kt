package com.ixvonix.lib

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A tap on a task card: the list's listener takes the task (to open it, or to unlock it first).
 */
class BindClickListener(
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val item: PaintingTaskBrief,
    val adapter: PaintingTaskListAdapter,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!item.isEnable) {
            return
        }
        adapter.listener?.onItemCollected(position, item)
    }
}
