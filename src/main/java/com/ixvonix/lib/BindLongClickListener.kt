package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A long press on a task card: the list's listener gets the card's place on screen, its width
 * and its picture, to show the task's preview over it. A started work may be deleted from there.
 */
class BindLongClickListener(
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val item: PaintingTaskBrief,
    val adapter: PaintingTaskListAdapter,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val listener = adapter.listener ?: return false
        val taskHolder = holder as? PaintingTaskListAdapter.TaskViewHolder ?: return false
        val preview = taskHolder.previewImage
        if (preview.width == 0 || preview.height == 0) {
            return false
        }
        val location = IntArray(2)
        preview.getLocationOnScreen(location)
        val bitmap: Bitmap = (preview.drawable as? BitmapDrawable)?.bitmap ?: preview.drawToBitmap()
        val dailyMode = adapter is DailyDetailAdapter
        val canDelete = item.executeStatus != ExecuteStatus.None
        listener.onPreviewReady(location, item, preview.width, dailyMode, bitmap, canDelete)
        return true
    }
}
