package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Callable

/**
 * Checks, off the main thread, that the animated GIF saved when [task] was finished is there
 * to be shared.
 */
class AnimGifSource(
    val animGifPath: String,
    val activity: FragmentActivity,
    val task: PaintingTask,
) : Callable<Unit> {
    override fun call() {
        val file = File(animGifPath)
        if (!file.exists() || file.length() == 0L) {
            throw FileNotFoundException("No animation of ${task.id} at $animGifPath")
        }
    }
}
