/*
 * call does the slow work on the calling thread: it finds the picture, writes a PNG and builds the
 * intent. Only the chooser launch is posted to the main thread, and only while activity is alive.
 * Task types other than 1 use a plain send.
 */
package com.ixvonix.lib

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable

/**
 * Writes the task's finished picture to the cache (off the main thread) and offers it to other
 * apps. A wallpaper task ([taskType] 1) goes to the apps that set wallpapers.
 */
class ShareImageSource(
    val activity: FragmentActivity,
    val fragment: TaskDetailDialogFragment,
    val taskType: Int,
    val task: PaintingTask,
) : Callable<Unit> {
    override fun call() {
        // The fragment's in-memory preview comes first and the saved preview file is the fallback;
        // with neither, call throws.
        val bitmap: Bitmap = fragment.previewBitmapRef?.get()
            ?: BitmapFactory.decodeFile(PaintingTask.getPreviewPath(activity, task.id))
            ?: throw IllegalStateException("No picture of ${task.id} to share")
        // The file name is the same for each task id, so sharing a task again overwrites its file.
        val file = File(activity.externalCacheDir, "share_${task.id}.png")
        // use closes the stream even if compress throws; PNG is lossless, so the quality of 100
        // has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file)
        val intent = if (taskType == 1) {
            Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/png").putExtra("mimeType", "image/png")
        } else {
            Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        }
        // The receiving app reads the file through the content URI, which needs this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val message = fragment.messageInput?.text?.toString()
        if (!message.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, message)
        }
        activity.runOnUiThread {
            // The activity may have finished while the file was being written.
            if (ContextUtils.isAlive(activity)) {
                activity.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
