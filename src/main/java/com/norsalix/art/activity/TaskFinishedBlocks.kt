package com.norsalix.art.activity

import android.view.View
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTask
import kotlinx.coroutines.CoroutineScope

// The coroutine blocks the task finished screen runs.

/**
 * Shares the constellation gift once every constellation is painted.
 */
class ConstellationShareBlock(private val activity: TaskFinishedWithRecommendListActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShareSuspendFunction(activity)()
    }
}

/**
 * Closing the constellation finish dialog still keeps the gift: it is saved to the device.
 */
class ConstellationCloseBlock(private val activity: TaskFinishedWithRecommendListActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DownloadSuspendFunction(activity)()
    }
}

/**
 * Shows the finished painting once it is loaded; without it, the task's preview. Then runs the
 * caller's next step.
 */
class PreviewImageUiBlock(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val callback: () -> Unit,
    private val taskId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing || activity.isDestroyed) return
        val view = activity.ivPreviewAnimation
        val finished = activity.finishImageRef?.get()
        if (view != null) {
            if (finished != null) {
                view.setImageBitmap(finished)
            } else {
                Glide.with(activity).load(PaintingTask.getPreviewPath(activity, taskId)).into(view)
            }
            view.visibility = View.VISIBLE
        }
        activity.isPreviewReady = true
        callback()
    }
}
