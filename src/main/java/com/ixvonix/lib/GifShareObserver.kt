/*
 * Observes a Completable, handing its Disposable to the fragment. Either outcome first hides the
 * loading state. Completion builds a FileProvider URI for the task's animated GIF and opens a
 * share chooser. An error falls back to the fragment's still-picture share.
 */
package com.ixvonix.lib

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.model.PaintingTask
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Offers the task's animated GIF to other apps once it is known to be there; without it the
 * still picture is shared instead.
 */
class GifShareObserver(val activity: FragmentActivity, val fragment: TaskDetailDialogFragment) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        fragment.disposable = d
    }

    override fun onComplete() {
        fragment.hideLoading()
        // With no task or a dead activity, nothing is shared once loading is hidden.
        val task = fragment.task ?: return
        if (!ContextUtils.isAlive(activity)) return
        val file = File(PaintingTask.getAnimGif(activity, task.id))
        val uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file)
        val intent = Intent(Intent.ACTION_SEND).setType("image/gif").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    override fun onError(e: Throwable) {
        fragment.hideLoading()
        fragment.shareImage()
    }
}
