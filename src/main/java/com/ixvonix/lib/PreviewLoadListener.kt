package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides the banner preview's loading view once its picture has loaded or failed to load; Glide
 * still sets the picture (or the error drawable) itself.
 */
class PreviewLoadListener(val holder: BannerAdapter.PreviewViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.loadingView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.loadingView.visibility = View.GONE
        return false
    }
}
