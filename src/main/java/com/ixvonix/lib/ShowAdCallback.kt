package com.ixvonix.lib

import android.graphics.BitmapFactory
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import java.io.File
import java.lang.ref.WeakReference

/**
 * Fills the task detail once its task has been read: the picture as painted so far, its
 * animation if one was saved, and the actions that fit its progress. A task the user does not
 * have closes the dialog.
 */
class ShowAdCallback(
    val activity: FragmentActivity,
    val fragment: TaskDetailDialogFragment,
) : Observer<PaintingTaskBrief?> {
    override fun onChanged(value: PaintingTaskBrief?) {
        if (!fragment.isAdded || fragment.view == null) return
        val brief = value
        if (brief == null) {
            fragment.dismissAllowingStateLoss()
            return
        }
        fragment.currentBrief = brief
        fragment.task = PaintingTask.load(activity, brief.id)
        val previewPath = PaintingTask.getPreviewPath(activity, brief.id)
        if (!previewPath.isNullOrEmpty() && File(previewPath).exists()) {
            val bitmap = BitmapFactory.decodeFile(previewPath)
            if (bitmap != null) {
                fragment.previewBitmapRef = WeakReference(bitmap)
                fragment.ivPreviewAnimation.setImageBitmap(bitmap)
            }
        }
        fragment.loadPreviewAnimation(brief.id)
        val done = brief.executeStatus == ExecuteStatus.Done
        fragment.tvContinue.visibility = if (done) View.GONE else View.VISIBLE
        val doneVisibility = if (done) View.VISIBLE else View.GONE
        fragment.tvDownloadImage.visibility = doneVisibility
        fragment.downloadIcon?.visibility = doneVisibility
        fragment.tvDownloadVideo.visibility = doneVisibility
        fragment.downloadVideoIcon?.visibility = doneVisibility
        fragment.shareLayout?.visibility = doneVisibility
        fragment.updateButtonVisibility()
    }
}
