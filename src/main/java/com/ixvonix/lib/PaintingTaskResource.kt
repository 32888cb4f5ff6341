package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The animation of a task (its data and pictures), downloaded as a zip and unpacked beside the
 * task's other files. [animReady] turns true once it can be played.
 */
class PaintingTaskResource(
    val context: Context,
    val taskId: String,
    val taskBrief: PaintingTaskBrief?,
) {
    private val ready = MutableLiveData(false)

    val animReady: LiveData<Boolean> = ready

    /** Unpacks the downloaded zip into the task's animation folder. */
    fun extractAnim() {
        val zip = File(PaintingTask.getAnimZipPath(context, taskId))
        val folder = File(PaintingTask.getAnimData(context, taskId)).parentFile ?: return
        folder.mkdirs()
        val root = folder.canonicalPath + File.separator
        ZipInputStream(zip.inputStream()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val out = File(folder, entry.name)
                if (!out.canonicalPath.startsWith(root)) {
                    throw IOException("Zip entry ${entry.name} of $taskId leaves its folder")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                }
                entry = input.nextEntry
            }
        }
    }

    fun notifyAnimReady() {
        ready.postValue(true)
    }
}
