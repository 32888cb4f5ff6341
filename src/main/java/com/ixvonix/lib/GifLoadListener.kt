package com.ixvonix.lib

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Watches a banner's animated picture. When the GIF fails, the banner falls back to its still
 * image; when it loads, the loading view goes away and the banner counts as shown.
 */
class GifLoadListener(
    val holder: BannerAdapter.BannerViewHolder,
    val imgUrl: String,
    val callback: (Int) -> Unit,
) : RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean,
    ): Boolean {
        holder.bannerImage.post { holder.loadImage(imgUrl, callback) }
        return true
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        holder.loadingView.visibility = View.GONE
        callback(BannerShowCallback.LOADED)
        return false
    }
}
