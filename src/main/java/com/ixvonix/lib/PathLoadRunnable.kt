/*
 * Runs one Glide load of a preview file into a task card's image view, and hides the card's
 * loading view once the load ends, whether it succeeds or fails. The memory and disk caches are
 * bypassed only when the task is marked as in progress; otherwise Glide chooses its disk caching
 * itself.
 */
package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * Loads a task's saved preview file into its card. A work in progress changes, so its file is
 * read again each time instead of from the caches.
 */
class PathLoadRunnable(
    val holder: PaintingTaskListAdapter.TaskViewHolder,
    val path: String,
    val isProcessing: Boolean,
) : Runnable {
    override fun run() {
        val imageView = holder.previewImage
        // The load is skipped when the view's context is no longer alive, since Glide.with throws
        // for a destroyed activity.
        if (!imageView.context.isAlive()) {
            return
        }
        Glide.with(imageView)
            .load(File(path))
            .skipMemoryCache(isProcessing)
            .diskCacheStrategy(if (isProcessing) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
            .addListener(object : RequestListener<Drawable> {
                // Returning false here and in onResourceReady leaves Glide's usual handling in
                // place: it shows the error drawable or sets the image on the target.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    holder.loadingView?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    holder.loadingView?.visibility = View.GONE
                    return false
                }
            })
            .into(imageView)
    }
}
