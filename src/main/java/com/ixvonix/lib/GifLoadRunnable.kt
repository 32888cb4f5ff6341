/*
 * When run, it does nothing if the preview's context is no longer alive. Otherwise it asks Glide
 * for gifUrl as a GIF into the preview image. On success it hides the loading view and adds the
 * holder's current adapter position to animatedPositions, a set passed in by the caller and shared
 * with it. On failure the image view is left as it is.
 */
package com.ixvonix.lib

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Plays a task's animated preview in its card once the still preview is in place. A card whose
 * GIF has loaded takes part in the press animation ([animatedPositions]).
 */
class GifLoadRunnable(
    val holder: PaintingTaskListAdapter.TaskViewHolder,
    val gifUrl: String,
    val animatedPositions: MutableSet<Int>,
) : Runnable {
    override fun run() {
        val imageView = holder.previewImage
        if (!imageView.context.isAlive()) {
            return
        }
        Glide.with(imageView)
            .asGif()
            .load(gifUrl)
            .addListener(object : RequestListener<GifDrawable> {
                // Returning true keeps Glide from passing the failure on to the target.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                    // The still preview stays.
                    return true
                }

                override fun onResourceReady(
                    resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    holder.loadingView?.visibility = View.GONE
                    // The position is read when the GIF arrives, not when the card was bound.
                    // NO_POSITION means the holder is no longer in the adapter, so nothing is
                    // recorded.
                    val position = holder.bindingAdapterPosition
                    if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        animatedPositions.add(position)
                    }
                    // Returning false lets Glide put the GIF into the image view.
                    return false
                }
            })
            .into(imageView)
    }
}
