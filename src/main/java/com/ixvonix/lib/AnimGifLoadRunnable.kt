package com.ixvonix.lib

import com.bumptech.glide.Glide
import java.io.File

/**
 * Plays the animation the user made of a finished task (its saved GIF file) in the task's card.
 */
class AnimGifLoadRunnable(
    val holder: PaintingTaskListAdapter.TaskViewHolder,
    val animGifPath: String,
) : Runnable {
    override fun run() {
        val imageView = holder.previewImage
        if (!imageView.context.isAlive()) {
            return
        }
        Glide.with(imageView).asGif().load(File(animGifPath)).into(imageView)
    }
}
