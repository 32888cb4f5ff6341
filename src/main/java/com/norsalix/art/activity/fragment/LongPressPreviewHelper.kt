package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.ixvonix.lib.PaintingTaskListAdapter
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Shows the long-press preview (PaintingTaskLoveDialog) of a task pressed in a list.
 */
object LongPressPreviewHelper {

    /**
     * Lays the task's picture over the pressed item at [positions] ({x, y}), [size] pixels wide.
     * The heart in the preview reports to [listener]; [observer] watches the preview's
     * lifecycle, so the list can clear its highlight when the preview goes.
     */
    fun showPreview(
        positions: IntArray,
        task: PaintingTaskBrief,
        size: Int,
        dailyMode: Boolean,
        bitmap: Bitmap,
        canDelete: Boolean,
        listener: PaintingTaskListAdapter.TaskEventListener,
        observer: LifecycleObserver,
        fragmentManager: FragmentManager,
    ) {
        val dialog = PaintingTaskLoveDialog.newInstance(canDelete)
        dialog.highlightPositions = positions
        dialog.bindTask(task, size, dailyMode)
        dialog.listener = listener
        dialog.setBitmap(bitmap)
        dialog.lifecycle.addObserver(observer)
        dialog.show(fragmentManager, PaintingTaskLoveDialog.TAG)
    }
}
