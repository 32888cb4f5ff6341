/*
 * Listens to the Glide load of an app-transfer card's picture, and both outcomes hide the holder's
 * loading view.
 */
package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Hides the loading view of an app-transfer card once its picture has loaded or failed. */
class TransferLoadListener(val holder: PaintingTaskListAdapter.TransferViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.loadingView.visibility = View.GONE
        // Returning false leaves Glide to finish the failure itself, such as setting any error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        holder.loadingView.visibility = View.GONE
        // Returning false lets Glide put the loaded drawable on the target as usual.
        return false
    }
}
